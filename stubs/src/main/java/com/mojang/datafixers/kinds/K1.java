// Stand-in for Mojang DataFixerUpper's K1 (host of the mod): marker of a type constructor, only for typing codecs.
package com.mojang.datafixers.kinds;

public interface K1 {
}
