// Stand-in for the game's particle types: the four hit particles and one other.
package net.minecraft;

public final class class_2398 {
   public static final class_2394 field_11205 = new class_2394();
   public static final class_2394 field_11208 = new class_2394();
   public static final class_2394 field_11209 = new class_2394();
   public static final class_2394 field_11227 = new class_2394();
   public static final class_2394 FLAME = new class_2394();
}
