/*
 * Checks, under Robolectric, how Utils.getAllFile picks files of one kind from a single folder.
 * JUnit creates the temporary folder before the test and deletes it afterwards.
 */
package com.app.postermaker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void getAllFileKeepsImagesOrDesignsOfTheFolderOnly() throws Exception {
        File dir = temp.getRoot();
        // The five empty files cover two image extensions in different case, a text file, a gif
        // and an .encrypted file. The asserts below show that only the png and the JPG count as
        // "image", and only the txt counts as "doc".
        for (String name : new String[]{"IMG_1.png", "IMG_2.JPG", "1.txt", "a.gif", "b.encrypted"}) {
            new File(dir, name).createNewFile();
        }
        // A directory whose name ends in .png must not come back as an image.
        new File(dir, "folder.png").mkdir();

        assertEquals(new HashSet<>(Arrays.asList("IMG_1.png", "IMG_2.JPG")), names(Utils.getAllFile(dir, "image")));
        assertEquals(new HashSet<>(Arrays.asList("1.txt")), names(Utils.getAllFile(dir, "doc")));
        // A folder that does not exist gives an empty list instead of failing.
        assertTrue(Utils.getAllFile(new File(dir, "missing"), "image").isEmpty());
    }

    /**
     * Collects names into a set, so the order in which getAllFile returns its files does not
     * matter.
     */
    private static HashSet<String> names(ArrayList<File> files) {
        HashSet<String> names = new HashSet<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }
}
