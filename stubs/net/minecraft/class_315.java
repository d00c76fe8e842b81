// Stand-in for the game's options: the values the mod reads and sets, written to options.txt.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_315 {
   private final Map<String, class_7172<?>> options = new LinkedHashMap<>();
   private final class_7172<Double> glintSpeed = this.option("glintSpeed", 1.0);
   private final class_7172<Double> glintStrength = this.option("glintStrength", 1.0);
   private final class_7172<Double> gamma = this.option("gamma", 0.5);
   private final class_7172<Double> fovEffectScale = this.option("fovEffectScale", 1.0);
   private final class_7172<Double> distortionScale = this.option("distortionScale", 1.0);
   private final class_7172<Double> darknessScale = this.option("darknessScale", 1.0);
   private final class_7172<Double> damageTilt = this.option("damageTilt", 1.0);
   private final class_7172<Integer> fov = this.option("fov", 70);
   public boolean field_1842;
   public final List<class_304> keyBindings = new ArrayList<>();

   private <T> class_7172<T> option(String name, T value) {
      class_7172<T> option = new class_7172<>(value);
      this.options.put(name, option);
      return option;
   }

   public class_7172<Double> method_48580() {
      return this.glintSpeed;
   }

   public class_7172<Double> method_48581() {
      return this.glintStrength;
   }

   public class_7172<Double> method_42473() {
      return this.gamma;
   }

   public class_7172<Double> method_42454() {
      return this.fovEffectScale;
   }

   public class_7172<Double> method_42453() {
      return this.distortionScale;
   }

   public class_7172<Double> method_42472() {
      return this.darknessScale;
   }

   public class_7172<Double> method_48974() {
      return this.damageTilt;
   }

   public class_7172<Integer> method_41808() {
      return this.fov;
   }

   /**
    * Only these eight options are written. An IO failure is thrown here as an unchecked exception,
    * while the game logs a failed save and carries on.
    */
   public void method_1640() {
      StringBuilder text = new StringBuilder();
      this.options.forEach((name, option) -> text.append(name).append(':').append(option.method_41753()).append('\n'));
      try {
         Files.writeString(Path.of("options.txt"), text);
      } catch (IOException exception) {
         throw new UncheckedIOException(exception);
      }
   }
}
