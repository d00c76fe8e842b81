// Stand-in for the mod loader: the config folder under the game folder (the working directory), and the
// start of the entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
   private static final FabricLoader INSTANCE = new FabricLoader();

   public static FabricLoader getInstance() {
      return INSTANCE;
   }

   public Path getConfigDir() {
      return Path.of("config").toAbsolutePath();
   }

   public static JsonObject readModJson() {
      try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
         return JsonParser.parseReader(reader).getAsJsonObject();
      } catch (IOException exception) {
         throw new UncheckedIOException(exception);
      }
   }

   public void startClient() {
      JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
      try {
         // Only plain class-name strings work here, each built with its no-argument constructor.
         // The real loader also accepts entrypoint objects that name an adapter and a value.
         for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
         }

         for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
         }
      } catch (ReflectiveOperationException exception) {
         throw new IllegalStateException("Cannot create an entrypoint", exception);
      }
   }

   private static Object create(JsonElement name) throws ReflectiveOperationException {
      return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
   }
}
