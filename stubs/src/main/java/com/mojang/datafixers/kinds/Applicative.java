// Stand-in for Mojang DataFixerUpper's Applicative (host of the mod): what Products.Pn.apply needs.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> extends Kind1<F, Mu> {
    /** Host plumbing: combines the parts into one, building the result from their values in order. */
    <R> App<F, R> combina(List<? extends App<F, ?>> parti, Function<Object[], R> costruttore);

    interface Mu extends Kind1.Mu {
    }
}
