package it.sydetro.tempra.forgia;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Una stat del paniere: un attributo, il modo di applicarlo e il tetto del suo valore.
 */
public record Statistica(ResourceLocation attributo, AttributeModifier.Operation operazione, double tetto) {

    public static Statistica piatta(String attributo, double tetto) {
        return new Statistica(ResourceLocation.parse(attributo),
                AttributeModifier.Operation.ADD_VALUE, tetto);
    }

    public static Statistica percentuale(String attributo, double tetto) {
        // The value multiplies the final total, so 0.2 means +20%.
        return new Statistica(ResourceLocation.parse(attributo),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, tetto);
    }

    /** Il valore dato il tiro e il tetto della licenza. */
    public double valore(double tiro, double tettoLicenza) {
        // For example a ceiling of 8, a licence ceiling of 1.0 and a roll of 0.5 give 4.
        return tetto * tettoLicenza * tiro;
    }
}
