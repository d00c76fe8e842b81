// Stand-in for the game's vertex consumer provider: keeps the names of what was drawn into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4597 {
   public final List<String> drawn = new ArrayList<>();
}
