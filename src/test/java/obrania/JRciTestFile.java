/*
 * Writes a recipe file in the binary layout the loader reads, so tests can build recipes from the
 * plain fields below. Save writes an unencoded header text, then two sections. Each section is
 * first assembled in the out buffer through the Write helpers. WriteSection then encodes it byte
 * by byte with the inverse of JRciManagement's decode table, and writes a four-byte length
 * followed by the encoded bytes. A null optional field becomes a zero flag byte with no data after
 * it.
 */
package obrania;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

//テスト用にRCIファイルを書き出すクラス(JRciManagementの読み込み順に従う)
class JRciTestFile{
	int Genre = 3;
	String Title = "肉じゃが";
	String Phrase = "ほっとする味";
	int Cost = 850;
	int CookTime = 5;
	int Volume = 1;
	String[] Items = {"じゃがいも","３個","牛肉","２００ｇ"};
	String Condiment = "合わせ調味料";
	String[] CondimentItems = {"醤油","大さじ３","砂糖","大さじ２","みりん","大さじ２"};
	String[] Steps = {"材料を切る","炒める","煮込む"};
	String AdditionalInfo = null;
	byte[] Photo = null;
	String MakerName = null;
	String MakerEMail = "";
	String MakerHPAdd = "";
	String MakerComment = "";
	byte[] MakerPhoto = null;
	/**
	 * Section being assembled; every Write helper appends here, and Save replaces it before each
	 * section.
	 */
	private ByteArrayOutputStream out;

	static byte[] Png(int w,int h) throws Exception{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB),"png",b);
		return b.toByteArray();
	}
	void Save(File f) throws Exception{
		FileOutputStream fs = new FileOutputStream(f);
		fs.write("Olive's Recipe Recipe File".getBytes("SJIS"));
		out = new ByteArrayOutputStream();
		WriteByte(Genre);
		WriteByte(0);
		WriteString(Title);
		// A null MakerName writes flag 0 here and also drops the maker details at the end of the
		// second section.
		WriteByte(MakerName != null ? 1 : 0);
		if(MakerName != null)
			WriteString(MakerName);
		WriteString(Phrase);
		WriteByte(0); //材料費あり
		// Cost is split into a low and a high byte: 850 gives 82, then 3.
		WriteByte(Cost % 256);
		WriteByte(Cost / 256);
		WriteByte(CookTime);
		WriteSection(fs);
		out = new ByteArrayOutputStream();
		WriteByte(Volume);
		// Entry count is one per name and amount pair plus one for the condiment group, so the
		// default four items give 3.
		WriteInt(Items.length / 2 + 1);
		WriteByte(2);
		WriteString(Condiment);
		String mat = "",qua = "";
		for(int i = 0;i < CondimentItems.length;i += 2){
			mat = mat + CondimentItems[i] + "\n";
			qua = qua + CondimentItems[i + 1] + "\n";
		}
		WriteBlock(mat.getBytes("SJIS"));
		WriteBlock(qua.getBytes("SJIS"));
		for(int i = 0;i < Items.length;i += 2){
			WriteByte(1);
			WriteString(Items[i]);
			WriteString(Items[i + 1]);
		}
		WriteInt(Steps.length);
		for(String s : Steps)
			WriteBlock(s.getBytes("SJIS"));
		WriteByte(AdditionalInfo != null ? 1 : 0);
		if(AdditionalInfo != null)
			WriteBlock(AdditionalInfo.getBytes("SJIS"));
		WritePhoto(Photo);
		if(MakerName != null){
			WriteString(MakerEMail);
			WriteString(MakerHPAdd);
			WriteString(MakerComment);
			WritePhoto(MakerPhoto);
		}
		WriteSection(fs);
		fs.close();
	}
	private void WriteSection(FileOutputStream fs) throws Exception{
		Field f = JRciManagement.class.getDeclaredField("RciDec_tbl");
		f.setAccessible(true);
		byte[] dec = (byte[])f.get(null);
		byte[] enc = new byte[256];
		// Inverting the table means decoding an encoded byte gives back the original; this needs
		// the table to be a permutation of all 256 values.
		for(int i = 0;i <= 255;i++)
			enc[dec[i] & 0xff] = (byte)i;
		byte[] b = out.toByteArray();
		for(int i = 0;i < b.length;i++)
			b[i] = enc[b[i] & 0xff];
		out = new ByteArrayOutputStream();
		// The length prefix counts the plain bytes, which equal the encoded count, and the prefix
		// itself is not encoded.
		WriteInt(b.length);
		fs.write(out.toByteArray());
		fs.write(b);
	}
	private void WriteByte(int i){
		out.write(i);
	}
	/**
	 * Little-endian four bytes; ByteArrayOutputStream keeps only the low 8 bits of each shift, so
	 * 850 becomes 82, 3, 0, 0.
	 */
	private void WriteInt(int i){
		for(int k = 0;k <= 3;k++)
			out.write(i >> (8 * k));
	}
	private void WriteString(String s) throws Exception{
		// The length prefix is a single byte, so the SJIS form must fit in 255 bytes.
		byte[] b = s.getBytes("SJIS");
		out.write(b.length);
		out.write(b);
	}
	private void WriteBlock(byte[] b) throws Exception{
		WriteInt(b.length);
		out.write(b);
	}
	private void WritePhoto(byte[] b) throws Exception{
		WriteByte(b != null ? 1 : 0);
		if(b != null)
			WriteBlock(b);
	}
}
