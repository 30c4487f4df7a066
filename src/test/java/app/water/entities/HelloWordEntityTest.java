/*
 * Checks that the cart entity's total reads the price's Arabic-Indic digits, ignoring the spaces
 * and currency sign, before multiplying: 2500 × 2 gives 5000.0.
 */
package app.water.entities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HelloWordEntityTest {

    @Test
    public void totalIsQuantityTimesThePriceReadAsEnglishDigits() {
        HelloWordEntity item = new HelloWordEntity();
        item.setPrice("٢ ٥٠٠ $");
        item.setQuantity(2);
        item.setTotal();
        assertEquals("5000.0", item.getTotal());
    }
}
