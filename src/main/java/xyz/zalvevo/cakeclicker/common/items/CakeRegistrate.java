/*
 * Registrate type bound to one mod id; outside its package and subclasses, create is the only way
 * to build one.
 */
package xyz.zalvevo.cakeclicker.common.items;

import com.tterrag.registrate.AbstractRegistrate;

public class CakeRegistrate extends AbstractRegistrate<CakeRegistrate> {

    protected CakeRegistrate(String modid) {
        super(modid);
    }

    public static CakeRegistrate create(String modid) {
        return new CakeRegistrate(modid);
    }
}
