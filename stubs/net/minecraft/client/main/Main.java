// Stand-in for the game's start: a client in the working directory with a player aiming at a target,
// an attack too early and one after the cooldown, the HUD and the menu drawn into hud.png and menu.png.
package net.minecraft.client.main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public final class Main {
   /**
    * Arguments are ignored, unlike the game's Main, which reads launch options from them.
    */
   public static void main(String[] args) throws IOException {
      class_310 client = new class_310();
      client.joinWorld(new class_746("Player"), new class_1309("Training Dummy"));
      tick(client, 3);
      attack(client);
      tick(client, (int) class_746.ATTACK_COOLDOWN_TICKS);
      attack(client);
      tick(client, 1);
      class_332 hud = client.draw(0, 0);
      hud.save("hud.png");
      System.out.println("HUD drew " + hud.strings + " into hud.png");
      client.pressKey(344);
      // One tick opens the menu; the slowest fade takes 20 more.
      tick(client, 21);
      class_332 menu = client.draw(0, 0);
      menu.save("menu.png");
      System.out.println("Menu " + client.field_1755.getClass().getSimpleName() + " drew " + menu.strings + " into menu.png");
      Path configDir = FabricLoader.getInstance().getConfigDir();
      try (var files = Files.walk(configDir)) {
         files.filter(Files::isRegularFile).forEach(file -> System.out.println("Config written to " + file));
      }
   }

   private static void attack(class_310 client) {
      float cooldown = client.field_1724.method_7261(0.0F);
      System.out.println("Attack at cooldown " + cooldown + ": " + (client.method_1536() ? "went through" : "refused"));
   }

   private static void tick(class_310 client, int ticks) {
      for (int tick = 0; tick < ticks; tick++) {
         client.tick();
      }
   }
}
