/*
 * Declares the clicker item on the shared registrate from a static initializer, so calling the
 * empty register() only makes this class load.
 */
package xyz.zalvevo.cakeclicker.common.items;

import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.HashMap;

import xyz.zalvevo.cakeclicker.common.CakeClicker;

public class CakeItems {
    public static final HashMap<String, ItemEntry<?>> CLICKER_ITEMS = new HashMap<>() {{
        put("clicker", CakeClicker.REGISTRATE.item("clicker", ClickerItem::new).register());
    }};

    public static void register() {}
}
