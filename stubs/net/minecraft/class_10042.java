// Stand-in for the game's living entity render state: limb angle, limb distance and hand swing.
package net.minecraft;

public class class_10042 extends class_10017 {
   public float field_53450;
   public float field_53451;
   public float field_53452;
}
