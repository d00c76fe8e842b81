// Stand-in for the game's narration message builder: the mod only passes it along.
package net.minecraft;

public class class_6382 {
}
