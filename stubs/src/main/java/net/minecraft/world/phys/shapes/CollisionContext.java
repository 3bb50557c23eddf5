// Stand-in for Minecraft 1.21.1's CollisionContext (host of the mod): only the members the mod calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() {
        return Vuoto.INSTANCE;
    }

    /** The context of no entity in particular. */
    final class Vuoto implements CollisionContext {
        static final Vuoto INSTANCE = new Vuoto();

        private Vuoto() {
        }
    }
}
