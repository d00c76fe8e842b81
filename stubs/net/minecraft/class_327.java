// Stand-in for the game's text renderer: the mod only hands it to the draw context.
package net.minecraft;

public class class_327 {
}
