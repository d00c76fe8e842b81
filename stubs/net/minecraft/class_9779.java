// Stand-in for the game's render tick counter: the mod only receives it with the HUD callback.
package net.minecraft;

public class class_9779 {
}
