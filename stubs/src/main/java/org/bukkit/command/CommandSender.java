// Paper server stand-in.
package org.bukkit.command;

public interface CommandSender extends net.kyori.adventure.audience.Audience {}
