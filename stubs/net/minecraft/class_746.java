// Stand-in for the game's client player: hunger and an attack cooldown of 10 ticks.
package net.minecraft;

public class class_746 extends class_1309 {
   public static final float ATTACK_COOLDOWN_TICKS = 10.0F;
   public final class_1702 hungerManager = new class_1702();
   private int ticksSinceAttack;

   public class_746(String name) {
      super(name);
   }

   public void resetAttackCooldown() {
      this.ticksSinceAttack = 0;
   }

   @Override
   public void tick() {
      super.tick();
      this.ticksSinceAttack++;
   }

   /**
    * The cooldown length is fixed at 10 ticks here, while the game derives it from the attack
    * speed attribute.
    */
   public float method_7261(float tickDelta) {
      return Math.min(1.0F, (this.ticksSinceAttack + tickDelta) / ATTACK_COOLDOWN_TICKS);
   }

   public class_1702 method_7344() {
      return this.hungerManager;
   }
}
