/*
 * Drives the real main window, started through Obrania.main, with recipe files that JRciTestFile
 * writes into a temporary folder. Recipes are loaded either directly through RciManagement and
 * UpdateRci or through the file menu's chooser. Modal dialogs are opened on a worker thread, so
 * the test thread can poll for them, act on them on the event thread, then dispose them and join
 * the worker.
 */
package obrania;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainFrameTest{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private MainFrame frame;
	/**
	 * Thread running the handler of the last dialog opened by Show; Close and some tests join it.
	 */
	private Thread worker;

	@Before
	public void start(){
		Obrania.main(new String[0]);
		// main does not return the window, so the showing MainFrame is picked out of all frames.
		for(Frame f : Frame.getFrames())
			if(f instanceof MainFrame && f.isShowing())
				frame = (MainFrame)f;
	}
	@After
	public void stop(){
		frame.dispose();
	}

	//追加情報・製作者情報・写真のあるレシピ
	private File FullRecipe() throws Exception{
		// Every optional part is filled so the additional-info and maker labels appear; the photo
		// widths 200 and 120 tell the two images apart.
		JRciTestFile rci = new JRciTestFile();
		rci.AdditionalInfo = "冷めても美味しい";
		rci.Photo = JRciTestFile.Png(200,150);
		rci.MakerName = "山田花子";
		rci.MakerEMail = "hanako@example.com";
		rci.MakerHPAdd = "http://example.com/";
		rci.MakerComment = "母の味です";
		rci.MakerPhoto = JRciTestFile.Png(120,160);
		return Save(rci,"full.rci");
	}
	private File Save(JRciTestFile rci,String name) throws Exception{
		File f = dir.newFile(name);
		rci.Save(f);
		return f;
	}
	private void Load(File f){
		// Skips the chooser: the load must succeed, then the display is refreshed from the loaded
		// data.
		assertTrue(frame.RciManagement.LoadFromRciFile(f.getPath()));
		frame.UpdateRci();
	}
	private static int Width(Image img){
		return new ImageIcon(img).getIconWidth();
	}
	//モーダルダイアログを別スレッドで開き、表示されるのを待つ
	private JDialog Show(Runnable handler) throws Exception{
		// A modal dialog blocks the thread that opens it until it closes, so the handler runs on
		// its own thread.
		worker = new Thread(handler);
		worker.start();
		return NextDialog();
	}
	private JDialog NextDialog() throws Exception{
		// Polls every 50 ms, about 10 seconds in all, returning the first showing JDialog in
		// window order.
		for(int i = 0;i < 200;i++){
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing())
					return (JDialog)w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}
	private void Close(JDialog dlg) throws Exception{
		// Disposing on the event thread lets the worker's blocking call return; the join gives it
		// 10 seconds.
		SwingUtilities.invokeAndWait(dlg::dispose);
		worker.join(10000);
		assertFalse(worker.isAlive());
	}
	//ファイルチューザーでファイルを選ぶ
	private void Choose(File f) throws Exception{
		JDialog dlg = Show(() -> frame.jMenuReadRecipe_actionPerformed(null));
		// The dialog made for a JFileChooser holds the chooser as its first content-pane
		// component.
		JFileChooser chooser = (JFileChooser)dlg.getContentPane().getComponent(0);
		assertTrue(chooser.getFileFilter() instanceof JRciFileFilter);
		// Approving closes the chooser and lets the worker go on to load the file; callers then
		// join or wait for the next dialog.
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		});
	}

	@Test
	public void startShowsMenusAndDefaultPicture(){
		assertTrue(frame.isShowing());
		assertEquals("ファイル",frame.getJMenuBar().getMenu(0).getText());
		assertEquals("レシピ読み込み",frame.getJMenuBar().getMenu(0).getItem(0).getText());
		assertEquals("終了",frame.getJMenuBar().getMenu(0).getItem(1).getText());
		assertEquals("ヘルプ",frame.getJMenuBar().getMenu(1).getText());
		assertEquals("バージョン情報",frame.getJMenuBar().getMenu(1).getItem(0).getText());
		assertEquals(32,Width(frame.getIconImage()));
		assertSame(frame.DefaultImage,frame.ImagePanel.getImage());
		assertEquals(380,Width(frame.DefaultImage));
	}

	@Test
	public void openRecipeShowsItThenTheNextOne() throws Exception{
		Choose(FullRecipe());
		worker.join(10000);
		assertEquals("肉じゃが",frame.TitleLabel.getText());
		assertEquals("ほっとする味",frame.PhraseLabel.getText());
		assertEquals("【８５０円】",frame.CostLabel.getText());
		assertEquals("【３０分】",frame.CookTimeLabel.getText());
		assertSame(frame.RCICOLOR[3],frame.TitleBarPanel.getBackground());
		assertSame(frame.RCICOLOR[3],frame.StatusBarPanel.getBackground());
		// The condiment group, written first in the file, is listed after the ingredients with its
		// parts joined by commas.
		assertEquals("◆【材料】(２人分)\n\nじゃがいも…３個\n牛肉…２００ｇ\n合わせ調味料\n"
			+ "(醤油…大さじ３，砂糖…大さじ２，みりん…大さじ２)",frame.MaterialTextArea.getText());
		assertEquals("◆【作り方】\n\n(１)　材料を切る\n(２)　炒める\n(３)　煮込む",frame.MethodTextArea.getText());
		assertSame(frame.RciManagement.Photo,frame.ImagePanel.getImage());
		assertEquals(200,Width(frame.ImagePanel.getImage()));
		assertTrue(frame.AddInfoLabel.isVisible());
		assertTrue(frame.MakerLabel.isVisible());

		// A recipe without extras must hide both labels and bring back the default picture, so
		// nothing of the previous recipe lingers.
		Load(Save(new JRciTestFile(),"plain.rci"));
		assertFalse(frame.AddInfoLabel.isVisible());
		assertFalse(frame.MakerLabel.isVisible());
		assertSame(frame.DefaultImage,frame.ImagePanel.getImage());
	}

	@Test
	public void notARecipeKeepsTheRecipeShown() throws Exception{
		// Loaded first, so the end of the test can check that it survives every failed load.
		Load(FullRecipe());
		File bad = dir.newFile("bad.rci");
		Files.write(bad.toPath(),"Not a recipe file at all, really".getBytes());
		//作り方の途中で切れたファイル
		File cut = Save(new JRciTestFile(),"cut.rci");
		byte[] b = Files.readAllBytes(cut.toPath());
		// The section's length prefix still claims the full size, so reading runs past the end of
		// the file.
		Files.write(cut.toPath(),Arrays.copyOf(b,b.length - 10));
		//サイズが負になるファイル
		File negative = dir.newFile("negative.rci");
		b = Arrays.copyOf("Olive's Recipe Recipe File".getBytes(),30);
		// Four 0xff bytes after the 26-byte header read as a little-endian section size of -1.
		Arrays.fill(b,26,30,(byte)0xff);
		Files.write(negative.toPath(),b);
		for(File f : new File[]{bad,cut,negative}){
			Choose(f);
			JDialog msg = NextDialog();
			assertEquals("読み込み失敗",((JOptionPane)msg.getContentPane().getComponent(0)).getMessage());
			Close(msg);
		}
		assertEquals("肉じゃが",frame.TitleLabel.getText());
		assertTrue(frame.AddInfoLabel.isVisible());
	}

	@Test
	public void scrollStopsAtTopAndBottom() throws Exception{
		JRciTestFile rci = new JRciTestFile();
		// Forty steps make the text taller than the 400-pixel view, so both arrows show.
		rci.Steps = new String[40];
		Arrays.fill(rci.Steps,"よく混ぜる");
		Load(Save(rci,"long.rci"));
		assertTrue(frame.UpperScrLabel.isVisible());
		assertTrue(frame.LowerScrLabel.isVisible());
		int y = 0;
		// Each lower-arrow press moves the panel up 20 pixels, clamped at MoveVal, the negative
		// limit where its bottom meets 400.
		while(y > frame.MoveVal){
			frame.LowerScrLabel_mousePressed(null);
			assertEquals(Math.max(y - 20,frame.MoveVal),frame.foregroundPanel.getY());
			y = frame.foregroundPanel.getY();
		}
		frame.LowerScrLabel_mousePressed(null);
		assertEquals(400,frame.foregroundPanel.getY() + frame.foregroundPanel.getHeight());
		// Upper-arrow presses move it back down 20 pixels at a time, stopping at 0.
		while(y < 0){
			frame.UpperScrLabel_mousePressed(null);
			assertEquals(Math.min(y + 20,0),frame.foregroundPanel.getY());
			y = frame.foregroundPanel.getY();
		}
		frame.UpperScrLabel_mousePressed(null);
		assertEquals(0,frame.foregroundPanel.getY());

		// Left scrolled, so the next load must reset the panel's position and size and hide the
		// lower arrow.
		frame.LowerScrLabel_mousePressed(null);
		Load(Save(new JRciTestFile(),"short.rci"));
		assertFalse(frame.LowerScrLabel.isVisible());
		assertEquals(new Rectangle(0,0,640,400),frame.foregroundPanel.getBounds());
	}

	@Test
	public void additionalInfoDialogShowsTheText() throws Exception{
		Load(FullRecipe());
		MainFrame_AddInfo dlg = (MainFrame_AddInfo)Show(() -> frame.AddInfoLabel_mouseClicked(null));
		assertEquals("冷めても美味しい",dlg.AddInfoTextArea.getText());
		Close(dlg);
	}

	@Test
	public void makerDialogShowsTheMaker() throws Exception{
		Load(FullRecipe());
		MainFrame_MakerInfo dlg = (MainFrame_MakerInfo)Show(() -> frame.MakerLabel_mouseClicked(null));
		assertEquals("山田花子",dlg.NameLabel.getText());
		assertEquals("母の味です",dlg.CommentTextArea.getText());
		assertEquals("http://example.com/",dlg.HPLabel.getText());
		assertEquals("hanako@example.com",dlg.MailLabel.getText());
		assertSame(frame.RciManagement.MakerPhoto,dlg.ImagePanel.img);
		assertEquals(120,Width(dlg.ImagePanel.img));
		Close(dlg);
	}

	@Test
	public void aboutBoxClosesOnAClick() throws Exception{
		MainFrame_AboutBox dlg = (MainFrame_AboutBox)Show(() -> frame.jMenuHelpAbout_actionPerformed(null));
		assertSame(frame.AboutImage,dlg.ImagePanel.image);
		// A single click at 5,5 on the picture closes the about box by itself, so the worker is
		// joined without Close.
		SwingUtilities.invokeAndWait(() -> dlg.ImagePanel.dispatchEvent(
			new MouseEvent(dlg.ImagePanel,MouseEvent.MOUSE_CLICKED,0,0,5,5,1,false)));
		worker.join(10000);
		assertFalse(dlg.isShowing());
	}
}
