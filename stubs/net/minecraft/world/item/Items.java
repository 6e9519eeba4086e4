// Stand-in for Minecraft's Items: air and the vanilla items that the mod names (named after their fields where the mod gives no more).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42417_ = register("f_42417_", new Item(new Item.Properties()));
    public static final Item f_42419_ = register("f_42419_", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("f_42616_", new Item(new Item.Properties()));

    private Items() {
    }

    private static Item register(String id, Item item) {
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(ResourceLocation.parse(id), item);
        return item;
    }
}
