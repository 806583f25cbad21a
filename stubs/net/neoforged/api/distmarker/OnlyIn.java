// Stand-in for FML's OnlyIn marker: the host stand-in calls such members on their own side only.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
