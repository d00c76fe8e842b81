// Stand-in for the mod loader's launch: bootstraps Mixin before any game class loads, adds the mixin
// configs that fabric.mod.json names, and passes every class loaded afterwards through Mixin's transformer.
// A mixin that fails to apply stops the game.
package net.fabricmc.loader.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
   /**
    * The real loader applies mixins inside its own class loader. In this stub, a JVM agent runs
    * before the main method and hands each class loaded by a non-boot loader to Mixin.
    */
   public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException {
      MixinBootstrap.init();
      FabricLoader.readModJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
      MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
      Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
      gotoPhase.setAccessible(true);
      gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
      IMixinTransformer transformer = ((MixinStandInService) MixinService.getService()).createTransformer();
      instrumentation.addTransformer(new ClassFileTransformer() {
         @Override
         public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (loader == null || name == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) {
               return null;
            }

            try {
               return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            } catch (Throwable failure) {
               failure.printStackTrace();
               Runtime.getRuntime().halt(1);
               return null;
            }
         }
      });
   }
}
