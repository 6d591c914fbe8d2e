// A stand-in for the Bukkit server: a handful of item types.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, STICK, FEATHER, COMPASS, BLAZE_ROD, DIAMOND_SWORD;

    public static Material getMaterial(String name) {
        for(Material material : values())
            if(material.name().equals(name))
                return material;
        return null;
    }
}
