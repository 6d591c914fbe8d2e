// A stand-in for the Bukkit server: something in the world that can be clicked.
package org.bukkit.entity;

public interface Entity {
}
