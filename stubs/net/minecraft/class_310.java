// Stand-in for the game's client: starts the mod's entrypoints, ticks, attacks, takes key presses and
// clicks, and draws the HUD and the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
   public static final int WIDTH = 854;
   public static final int HEIGHT = 480;
   private static class_310 instance;
   public class_239 field_1765;
   public class_437 field_1755;
   public final class_315 field_1690 = new class_315();
   public class_746 field_1724;
   public final class_327 field_1772 = new class_327();
   public final List<class_1309> world = new ArrayList<>();
   private final class_1144 soundManager = new class_1144();
   private final class_9779 tickCounter = new class_9779();

   public class_310() {
      instance = this;
      FabricLoader.getInstance().startClient();
   }

   public static class_310 method_1551() {
      return instance;
   }

   public void joinWorld(class_746 player, class_1309 target) {
      this.field_1724 = player;
      this.world.add(player);
      this.world.add(target);
      this.field_1765 = new class_3966(target);
   }

   public void method_1507(class_437 screen) {
      this.field_1755 = screen;
      if (screen != null) {
         screen.init(this, WIDTH, HEIGHT);
      }
   }

   public class_1144 method_1483() {
      return this.soundManager;
   }

   public boolean method_1536() {
      if (this.field_1724 == null || !(this.field_1765 instanceof class_3966 hit)) {
         return false;
      }

      if (hit.method_17782() instanceof class_1309 living) {
         living.hurt();
      }

      this.field_1724.resetAttackCooldown();
      return true;
   }

   public void tick() {
      if (this.field_1755 != null) {
         this.field_1755.method_25393();
      }

      // In this stub the end-of-tick event fires before the entities tick, while Fabric fires it
      // at the end of the client tick, after the world has ticked.
      ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
      this.world.forEach(class_1309::tick);
   }

   public void pressKey(int code) {
      if (this.field_1755 == null) {
         this.field_1690.keyBindings.stream().filter(binding -> binding.code == code).forEach(class_304::press);
      }
   }

   public void click(double mouseX, double mouseY) {
      if (this.field_1755 != null) {
         this.field_1755.mouseClicked(mouseX, mouseY);
      }
   }

   public class_332 draw(int mouseX, int mouseY) {
      class_332 context = new class_332(WIDTH, HEIGHT);
      HudRenderCallback.EVENT.invoker().onHudRender(context, this.tickCounter);
      if (this.field_1755 != null) {
         this.field_1755.method_25394(context, mouseX, mouseY, 0.0F);
      }

      return context;
   }
}
