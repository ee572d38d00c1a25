/*
 * Checks the generated resource tables by reflection over R's nested classes. Every id outside
 * styleable must carry 0x7f in its top byte, one type byte per class that no other class shares,
 * and no repeat within its class. Every int field of styleable must name an int array by its
 * longest underscore prefix, fill each slot of that array exactly once, and point at the matching
 * attribute id.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryThePackageAndOneTypeEachAndAreUniqueWithinAType() throws Exception {
        // Maps each type byte to the first class that claimed it, so a second class with the same
        // byte makes put return non-null and fail.
        Map<Integer, String> classByType = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable holds int arrays as well as indexes, and getInt cannot read an array, so
            // styleable is checked by the second test instead.
            if (type == R.styleable.class) {
                continue;
            }
            Map<Integer, String> nameById = new HashMap<>();
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                // For an id of 0x7f040001 this yields 0x04, and the first field of a class fixes
                // the byte that all of its later fields must match.
                int thisType = (id >>> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = thisType;
                    assertNull(name + " type byte taken by another class",
                            classByType.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " type byte", (int) typeByte, thisType);
                assertNull(name + " shares its id", nameById.put(id, name));
            }
        }
    }

    @Test
    public void styleableIndexesCoverEachSetOnceAndPointAtTheirAttributes() throws Exception {
        Map<String, int[]> sets = new HashMap<>();
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() == int[].class) {
                sets.put(field.getName(), (int[]) field.get(null));
            }
        }
        Map<String, boolean[]> covered = new HashMap<>();
        for (Map.Entry<String, int[]> set : sets.entrySet()) {
            covered.put(set.getKey(), new boolean[set.getValue().length]);
        }
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            String setName = null;
            for (String candidate : sets.keySet()) {
                // When set names nest, as with sets A and A_B and a field A_B_c, the longer prefix
                // A_B wins, so the attribute is c and not B_c.
                if (name.startsWith(candidate + "_")
                        && (setName == null || candidate.length() > setName.length())) {
                    setName = candidate;
                }
            }
            assertNotNull(name + " belongs to no set", setName);
            String attr = name.substring(setName.length() + 1);
            int index = field.getInt(null);
            int[] set = sets.get(setName);
            assertTrue(name + " index out of range", index >= 0 && index < set.length);
            boolean[] seen = covered.get(setName);
            assertTrue(name + " repeats index " + index, !seen[index]);
            seen[index] = true;
            if (attr.startsWith("android_")) {
                assertEquals(name + " framework id", 0x0101, set[index] >>> 16);
            } else {
                assertEquals(name, R.attr.class.getField(attr).getInt(null), set[index]);
            }
        }
        // A slot still false here means an array entry has no named index field.
        for (Map.Entry<String, boolean[]> entry : covered.entrySet()) {
            boolean[] seen = entry.getValue();
            for (int i = 0; i < seen.length; i++) {
                assertTrue(entry.getKey() + " index " + i + " has no name", seen[i]);
            }
        }
    }
}
