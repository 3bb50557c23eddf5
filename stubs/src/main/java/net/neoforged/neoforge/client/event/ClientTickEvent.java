// Stand-in for NeoForge 21.1's ClientTickEvent (host of the mod): game-bus event of a client tick; only Post.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {

    protected ClientTickEvent() {
    }

    /** Fired at the end of each client tick. */
    public static class Post extends ClientTickEvent {
        public Post() {
        }
    }
}
