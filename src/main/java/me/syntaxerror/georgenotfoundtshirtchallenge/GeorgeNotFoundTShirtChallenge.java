/*
 * Sets the plugin up on enable: it merges and saves config defaults, attaches the command executor
 * and tab completer, registers the event listener and builds the shirt item.
 */
package me.syntaxerror.georgenotfoundtshirtchallenge;

import org.bukkit.plugin.java.JavaPlugin;

public final class GeorgeNotFoundTShirtChallenge extends JavaPlugin {

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults(true);
        saveConfig();
        saveDefaultConfig();
        getCommand("GeorgeNotFoundTShirtChallenge").setExecutor(new Commands(this));
        getCommand("GeorgeNotFoundTShirtChallenge").setTabCompleter(new Tabs());

        getServer().getPluginManager().registerEvents(new OtherEvents(), this);
        ItemManager.init();
    }

    @Override
    public void onDisable() {

    }
}
