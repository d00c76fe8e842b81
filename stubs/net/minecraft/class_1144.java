// Stand-in for the game's sound manager: the mod only hands it to a widget's click sound.
package net.minecraft;

public class class_1144 {
}
