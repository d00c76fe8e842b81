// Stand-in for the mod loader's Mixin global properties: a plain map.
package net.fabricmc.loader.launch;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

public class GlobalPropertyStandIn implements IGlobalPropertyService {
   private final Map<IPropertyKey, Object> properties = new HashMap<>();

   @Override
   public IPropertyKey resolveKey(String name) {
      return new Key(name);
   }

   @Override
   @SuppressWarnings("unchecked")
   public <T> T getProperty(IPropertyKey key) {
      return (T) this.properties.get(key);
   }

   @Override
   public void setProperty(IPropertyKey key, Object value) {
      this.properties.put(key, value);
   }

   @Override
   @SuppressWarnings("unchecked")
   public <T> T getProperty(IPropertyKey key, T defaultValue) {
      return (T) this.properties.getOrDefault(key, defaultValue);
   }

   @Override
   public String getPropertyString(IPropertyKey key, String defaultValue) {
      // A null default gives the text "null" here, whereas Fabric returns the null.
      return String.valueOf(this.properties.getOrDefault(key, defaultValue));
   }

   private record Key(String name) implements IPropertyKey {
   }
}
