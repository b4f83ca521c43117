/*
 * Checks the rci filter against a real temporary folder and some made-up names. Folders and rci
 * files in either case must pass. Another extension, a bare rci name and a name that is only .rci
 * must be refused.
 */
package obrania;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JRciFileFilterTest{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void acceptsFoldersAndRciFilesOnly(){
		JRciFileFilter filter = new JRciFileFilter();
		assertTrue(filter.accept(dir.getRoot()));
		assertTrue(filter.accept(new File("a.rci")));
		assertTrue(filter.accept(new File("A.RCI")));
		assertFalse(filter.accept(new File("a.txt")));
		assertFalse(filter.accept(new File("rci")));
		assertFalse(filter.accept(new File(".rci")));
	}
}
