// Stand-in for the game's matrix stack: keeps only the roll, in degrees, that was applied to it.
package net.minecraft;

public class class_4587 {
   public float roll;
}
