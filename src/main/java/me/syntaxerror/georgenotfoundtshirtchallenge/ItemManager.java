/*
 * Builds the shirt item once at enable and keeps it in a static field. The item is an unbreakable
 * leather chestplate named §6Shirt, with three lore lines and an armor modifier of zero. Commands
 * equips this item and uses its name and three-line lore to tell a fresh shirt from a layered one.
 */
package me.syntaxerror.georgenotfoundtshirtchallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemManager {

    public static ItemStack Shirt;

    public static void init() {
        createShirt();
    }

/**
 * Must run before any start command equips the shirt, because Shirt is null until this assigns it.
 */
private static void createShirt() {
        ItemStack item = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
        LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
        meta.setDisplayName("§6Shirt");
        List <String> lore = new ArrayList<>();
        lore.add("§7An extra layer of clothing.");
        lore.add("§7Having more will give more protection.");
        lore.add("§7But will make you slower and hotter.");
        meta.setLore(lore);
        meta.setUnbreakable(true);
        // Starting armor is 0.0, so an unlayered shirt gives no protection until the first layer
        // sets it to protectiongain.
        AttributeModifier armor = new AttributeModifier(UUID.randomUUID(), "generic.armor", 0.0, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
        meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armor);
        item.setItemMeta(meta);
        Shirt = item;
    }
}
