// Stand-in for the mod loader's Mixin service: reads classes and resources from the class path.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class MixinStandInService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
   public IMixinTransformer createTransformer() {
      return this.getInternal(IMixinTransformerFactory.class).createTransformer();
   }

   @Override
   public String getName() {
      return "stand-in launch";
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public IClassProvider getClassProvider() {
      return this;
   }

   @Override
   public IClassBytecodeProvider getBytecodeProvider() {
      return this;
   }

   @Override
   public ITransformerProvider getTransformerProvider() {
      return null;
   }

   @Override
   public IClassTracker getClassTracker() {
      return null;
   }

   @Override
   public IMixinAuditTrail getAuditTrail() {
      return null;
   }

   @Override
   public Collection<String> getPlatformAgents() {
      return List.of();
   }

   @Override
   public IContainerHandle getPrimaryContainer() {
      return new ContainerHandleVirtual(this.getName());
   }

   @Override
   public InputStream getResourceAsStream(String name) {
      return ClassLoader.getSystemResourceAsStream(name);
   }

   @Override
   public URL[] getClassPath() {
      return new URL[0];
   }

   @Override
   public Class<?> findClass(String name) throws ClassNotFoundException {
      return Class.forName(name);
   }

   @Override
   public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
      return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
   }

   @Override
   public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
      return this.findClass(name, initialize);
   }

   @Override
   public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
      return this.getClassNode(name, true);
   }

   @Override
   public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
      return this.getClassNode(name, runTransformers, 0);
   }

   @Override
   public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
      // runTransformers is ignored, so the bytes always come untransformed from the class path.
      // The real loader's service can instead return them after its transformers have run.
      try (InputStream input = this.getResourceAsStream(name.replace('.', '/') + ".class")) {
         if (input == null) {
            throw new ClassNotFoundException(name);
         }

         ClassNode node = new ClassNode();
         new ClassReader(input.readAllBytes()).accept(node, readerFlags);
         return node;
      }
   }
}
