// Stand-in for the loader API's key binding helper: adds the binding to the game's options, which pass
// it the key presses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
   public static class_304 registerKeyBinding(class_304 keyBinding) {
      // Duplicates are accepted here, whereas Fabric throws on a repeated binding name.
      class_310.method_1551().field_1690.keyBindings.add(keyBinding);
      return keyBinding;
   }
}
