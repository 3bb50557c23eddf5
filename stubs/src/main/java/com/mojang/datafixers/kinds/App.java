// Stand-in for Mojang DataFixerUpper's App (host of the mod): a value of type F<A>, only for typing codecs.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
