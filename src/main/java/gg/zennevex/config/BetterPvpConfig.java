/*
 * Holds every tunable setting as public fields and stores them as pretty-printed JSON in a folder
 * under the loader's config directory, with a main file plus profiles and exports subfolders.
 * Loading parses into a fresh instance through Gson and then calls copyFrom, which copies the
 * booleans and clamps the doubles, so hand-edited values are bounded before use. Saving writes
 * this object directly, and Gson skips the static path fields. Read and write errors are logged
 * and leave the in-memory values as they were.
 */
package gg.zennevex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import gg.zennevex.BetterPvp;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.loader.api.FabricLoader;

public final class BetterPvpConfig {
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
   private static final Path ROOT_DIR = FabricLoader.getInstance().getConfigDir().resolve(BetterPvp.MOD_ID);
   private static final Path PATH = ROOT_DIR.resolve(BetterPvp.MOD_ID + ".json");
   private static final Path PROFILES_DIR = ROOT_DIR.resolve("profiles");
   private static final Path EXPORTS_DIR = ROOT_DIR.resolve("exports");
   private static final DateTimeFormatter EXPORT_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss");
   public boolean enableHitreg = true;
   public boolean safeHitsOnly = true;
   public boolean ignoreShieldHolders = false;
   public boolean hideHitParticles = true;
   public boolean hideAllParticles = false;
   public boolean hideAnimations = false;
   public boolean hideArmor = false;
   public boolean renderTargetHitbox = true;
   public boolean renderTargetCross = true;
   public boolean showAttackTimingHud = true;
   public boolean showCombatStatus = true;
   public boolean muteOtherFights = false;
   public boolean hideOtherFights = false;
   public boolean hideOtherParticles = false;
   public boolean alwaysHitParticles = false;
   public boolean renderReachRing = false;
   public boolean noHurtCam = false;
   public boolean hideFireOverlay = false;
   public boolean predictiveHitFeedback = true;
   public double menuFadeSpeed = 0.25;
   public double glintHue = 0.56;
   public double glintStrength = 1.0;
   public double glintSpeed = 1.0;
   public double safeHitThreshold = 0.92;

   /**
    * A missing main file is created from the field defaults; an existing one overrides them.
    */
   public void load() {
      if (!Files.exists(PATH)) {
         this.save();
      } else {
         this.loadFromPath(PATH);
      }
   }

   /**
    * Saves right after loading so the chosen profile also becomes the main file. If the profile
    * cannot be read, the error is logged and the unchanged values are saved.
    */
   public void loadProfile(String profileName) {
      this.loadFromPath(this.getProfilePath(profileName));
      this.save();
   }

   public void saveProfile(String profileName) {
      this.saveToPath(this.getProfilePath(profileName));
   }

   /**
    * The file name is the profile name plus a timestamp with one-second resolution, so two exports
    * in the same second share a path and the later write replaces the earlier one.
    */
   public Path exportProfile(String profileName) {
      String timestamp = LocalDateTime.now().format(EXPORT_FORMAT);
      Path exportPath = EXPORTS_DIR.resolve(profileName + "-" + timestamp + ".json");
      this.saveToPath(exportPath);
      return exportPath;
   }

   /**
    * The index is zero-based: 0 gives profile-1.
    */
   public static String getProfileName(int index) {
      return "profile-" + (index + 1);
   }

   public static int getProfileCount() {
      return 5;
   }

   private Path getProfilePath(String profileName) {
      return PROFILES_DIR.resolve(profileName + ".json");
   }

   private void loadFromPath(Path path) {
      try (Reader reader = Files.newBufferedReader(path)) {
         // Gson builds the object through its no-argument constructor, so keys missing from the
         // file keep their field defaults. An empty file yields null and changes nothing.
         BetterPvpConfig loaded = GSON.fromJson(reader, BetterPvpConfig.class);
         if (loaded != null) {
            this.copyFrom(loaded);
         }
      } catch (IOException | JsonParseException exception) {
         BetterPvp.LOGGER.error("Failed to load BetterPVP config from {}", path, exception);
      }
   }

   public void save() {
      this.saveToPath(PATH);
   }

   private void saveToPath(Path path) {
      try {
         // Creates the profiles or exports folder on first use, before the writer opens the file.
         Files.createDirectories(path.getParent());

         try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(this, writer);
         }
      } catch (IOException exception) {
         BetterPvp.LOGGER.error("Failed to save BetterPVP config to {}", path, exception);
      }
   }

   /**
    * Every persisted field must be listed here, or its loaded value is dropped. The doubles are
    * clamped: menuFadeSpeed to 0.05..1, the glint values to 0..1 and safeHitThreshold to 0.1..1.
    * So a stored threshold of 0 becomes 0.1, and a glintSpeed of 2 becomes 1.
    */
   private void copyFrom(BetterPvpConfig loaded) {
      this.enableHitreg = loaded.enableHitreg;
      this.safeHitsOnly = loaded.safeHitsOnly;
      this.ignoreShieldHolders = loaded.ignoreShieldHolders;
      this.hideHitParticles = loaded.hideHitParticles;
      this.hideAllParticles = loaded.hideAllParticles;
      this.hideAnimations = loaded.hideAnimations;
      this.hideArmor = loaded.hideArmor;
      this.renderTargetHitbox = loaded.renderTargetHitbox;
      this.renderTargetCross = loaded.renderTargetCross;
      this.showAttackTimingHud = loaded.showAttackTimingHud;
      this.showCombatStatus = loaded.showCombatStatus;
      this.muteOtherFights = loaded.muteOtherFights;
      this.hideOtherFights = loaded.hideOtherFights;
      this.hideOtherParticles = loaded.hideOtherParticles;
      this.alwaysHitParticles = loaded.alwaysHitParticles;
      this.renderReachRing = loaded.renderReachRing;
      this.noHurtCam = loaded.noHurtCam;
      this.hideFireOverlay = loaded.hideFireOverlay;
      this.predictiveHitFeedback = loaded.predictiveHitFeedback;
      this.menuFadeSpeed = Math.max(0.05, Math.min(1.0, loaded.menuFadeSpeed));
      this.glintHue = Math.max(0.0, Math.min(1.0, loaded.glintHue));
      this.glintStrength = Math.max(0.0, Math.min(1.0, loaded.glintStrength));
      this.glintSpeed = Math.max(0.0, Math.min(1.0, loaded.glintSpeed));
      this.safeHitThreshold = Math.max(0.1, Math.min(1.0, loaded.safeHitThreshold));
   }
}
