/*
 * Loads a recipe from a binary file into its fields and the two helper managers. LoadFromRciFile
 * checks a 26-byte text header, then reads two blocks. Each block is a little-endian 4-byte length
 * followed by bytes that RciDecode maps through a substitution table in place. ReadRciInfo parses
 * the first block (genre, title, maker name, phrase, cost, cook time), and ReadRciContent parses
 * the second (ingredients, steps, extra text, photos, maker details). Flags decide which optional
 * fields follow, so the reading order must match the file layout exactly, and a failure after the
 * header clears all state and returns false.
 */
package obrania;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class JRciManagement{
	protected String Title= "";
	protected String Phrase= "";
	protected String MakerName= "";
	protected String MakerEMail= "";
	protected String MakerHPAdd = "";
	protected String MakerComment = "";
	protected String AdditionalInfo = "";
	/**
	 * Genre starts at 12 here and in Clear; Volume starts at 0, but Clear sets it to 3.
	 */
	protected int Genre = 12;
	protected int Sort = 0;
	protected int CookTime = 0;
	protected int Cost = 0;
	protected int Volume = 0;
	protected boolean CostCheck = true;
	protected boolean InsertPhoto = false;
	protected boolean InsertMakerInfo = false;
	protected boolean InsertMakerPhoto = false;
	protected Image Photo = null;
	protected Image MakerPhoto = null;
	protected JMaterialManagement MaterialMan = new JMaterialManagement();
	protected JMethodManagement MethodMan = new JMethodManagement();
	/**
	 * Maps each encoded byte, taken as 0-255, to its decoded byte; it holds 256 entries, so every
	 * index RciDecode forms is in range.
	 */
	private static final byte[] RciDec_tbl ={
(byte)0xe7,(byte)0x00,(byte)0xb2,(byte)0x37,(byte)0xd8,(byte)0xef,(byte)0xae,(byte)0x07
,(byte)0xc8,(byte)0x97,(byte)0x0c,(byte)0xe1,(byte)0xc5,(byte)0xd0,(byte)0x85,(byte)0x94
,(byte)0x42,(byte)0x54,(byte)0x4a,(byte)0xd9,(byte)0x58,(byte)0x65,(byte)0x1d,(byte)0x21
,(byte)0x1c,(byte)0x33,(byte)0x99,(byte)0x13,(byte)0xb3,(byte)0xa9,(byte)0x01,(byte)0x27
,(byte)0xde,(byte)0x7d,(byte)0xcd,(byte)0x83,(byte)0xe2,(byte)0x72,(byte)0x9a,(byte)0x55
,(byte)0x0d,(byte)0x64,(byte)0x44,(byte)0x35,(byte)0x6a,(byte)0x91,(byte)0x40,(byte)0x8b
,(byte)0xa2,(byte)0x4c,(byte)0xcb,(byte)0x67,(byte)0x34,(byte)0x98,(byte)0xc1,(byte)0x9f
,(byte)0xaa,(byte)0x22,(byte)0xe5,(byte)0x89,(byte)0x86,(byte)0x2d,(byte)0xba,(byte)0x20
,(byte)0x5e,(byte)0xd7,(byte)0x4b,(byte)0x1e,(byte)0x32,(byte)0x57,(byte)0xf0,(byte)0x2e
,(byte)0x96,(byte)0x90,(byte)0x62,(byte)0x2b,(byte)0x2c,(byte)0xf8,(byte)0x3a,(byte)0xea
,(byte)0xa5,(byte)0x4e,(byte)0x51,(byte)0x3d,(byte)0xcf,(byte)0x3b,(byte)0x76,(byte)0x3e
,(byte)0xfe,(byte)0xd5,(byte)0xf9,(byte)0x41,(byte)0x71,(byte)0xfa,(byte)0x1a,(byte)0xaf
,(byte)0x10,(byte)0x7c,(byte)0x56,(byte)0x93,(byte)0xc0,(byte)0xed,(byte)0x4f,(byte)0xe6
,(byte)0x6e,(byte)0x73,(byte)0xce,(byte)0xbd,(byte)0x74,(byte)0xdd,(byte)0x69,(byte)0xf1
,(byte)0x6d,(byte)0x79,(byte)0x8e,(byte)0x8c,(byte)0x78,(byte)0x88,(byte)0xdc,(byte)0xad
,(byte)0x24,(byte)0xf7,(byte)0x48,(byte)0xa8,(byte)0x68,(byte)0x7b,(byte)0xc6,(byte)0x39
,(byte)0xee,(byte)0x84,(byte)0x02,(byte)0x87,(byte)0xca,(byte)0xa7,(byte)0xeb,(byte)0x0e
,(byte)0x63,(byte)0x15,(byte)0x3f,(byte)0x12,(byte)0xd2,(byte)0xb8,(byte)0xfd,(byte)0x9b
,(byte)0xfc,(byte)0x5a,(byte)0x2a,(byte)0x19,(byte)0x80,(byte)0x8d,(byte)0xe8,(byte)0xb4
,(byte)0xb0,(byte)0xf6,(byte)0xcc,(byte)0x92,(byte)0x61,(byte)0xec,(byte)0xc2,(byte)0xda
,(byte)0x30,(byte)0x2f,(byte)0x46,(byte)0x7f,(byte)0xf5,(byte)0x8a,(byte)0x75,(byte)0x43
,(byte)0x53,(byte)0x14,(byte)0x6c,(byte)0x5f,(byte)0x23,(byte)0xa0,(byte)0xbb,(byte)0x29
,(byte)0x5d,(byte)0x77,(byte)0xa3,(byte)0xbf,(byte)0xb9,(byte)0x1f,(byte)0x70,(byte)0x49
,(byte)0xd6,(byte)0xf2,(byte)0x38,(byte)0x7a,(byte)0x17,(byte)0xbc,(byte)0xff,(byte)0x31
,(byte)0x52,(byte)0x6f,(byte)0xac,(byte)0x05,(byte)0x0f,(byte)0xa1,(byte)0x09,(byte)0x60
,(byte)0xdb,(byte)0x7e,(byte)0x08,(byte)0x6b,(byte)0x45,(byte)0x9e,(byte)0x1b,(byte)0x8f
,(byte)0xbe,(byte)0x0b,(byte)0x81,(byte)0x26,(byte)0xc4,(byte)0x16,(byte)0xd3,(byte)0x82
,(byte)0x4d,(byte)0x3c,(byte)0xa4,(byte)0x50,(byte)0x36,(byte)0xc3,(byte)0xe0,(byte)0xb7
,(byte)0x18,(byte)0x9c,(byte)0xd1,(byte)0x5c,(byte)0xab,(byte)0xe3,(byte)0x66,(byte)0xc9
,(byte)0xdf,(byte)0xb6,(byte)0xfb,(byte)0x04,(byte)0x25,(byte)0xf4,(byte)0xa6,(byte)0x28
,(byte)0x95,(byte)0xb1,(byte)0x59,(byte)0x47,(byte)0xf3,(byte)0x5b,(byte)0xe9,(byte)0xe4
,(byte)0x03,(byte)0x11,(byte)0xb5,(byte)0xc7,(byte)0x06,(byte)0xd4,(byte)0x9d,(byte)0x0a
	};
	
	/**
	 * Photos are flushed before they are dropped so their image resources are released.
	 */
	public void Clear(){
		this.MakerComment = "";
		this.MakerHPAdd = "";
		this.MakerEMail = "";
		this.MakerName = "";
		this.Phrase = "";
		this.Title = "";
		this.AdditionalInfo = "";
		this.Cost = 0;
		this.CookTime = 0;
		this.Sort = 0;
		this.Volume = 3;
		this.Genre = 12;
		this.CostCheck = true;
		this.InsertMakerInfo = false;
		this.InsertPhoto = false;
		if(Photo != null)
			Photo.flush();
		if(MakerPhoto != null)
			MakerPhoto.flush();
		this.InsertMakerPhoto = false;
		this.Photo = null;
		this.MakerPhoto = null;
		this.MaterialMan.Clear();
		this.MethodMan.Clear();
	}
	public boolean LoadFromRciFile(String fn){
		File file = new File(fn);
		InputStream rcistream = null;
		byte[] buf = null;
		int sz = 0;
		boolean res = false;
		try{
			rcistream = new DataInputStream(new FileInputStream(file));
			// The header is checked before Clear, so a file with a bad header leaves the
			// previously loaded recipe untouched.
			res = this.HeaderCheck(rcistream);
			if(res == false)
				return false;
			Clear(); //前のレシピの情報を消す
			//00データファイルのサイズとそれをBufferにコピー
			sz = ReadInt(rcistream);
			System.out.println(sz);
			// ReadInt returns 0 on a read error, which gives an empty block; a negative size makes
			// this allocation throw, and the catch below turns that into a failed load.
			buf = new byte[sz];
			rcistream.read(buf);
			RciDecode(buf); //データ復号
			//タイトルなど
			res = this.ReadRciInfo(buf);
			if(res == false){
				Clear();
				buf = null;
				return false;
			}
			buf = null;
			//01データファイルのサイズとそれをBufferにコピー
			sz = ReadInt(rcistream);
			System.out.println(sz);
			buf = new byte[sz];
			rcistream.read(buf);
			RciDecode(buf); //データ復号
			//材料・作り方など
			res = ReadRciContent(buf);
			// Clearing here also discards the fields already read from the first block, so a
			// half-loaded recipe never remains.
			if(res == false){
				Clear();
				return false;
			}
		}catch(FileNotFoundException e){
			Clear();
			return false;
		}catch(Exception e){
			Clear();
			return false;
		}finally{
			// A failure to close also clears the state and returns false, which replaces a true
			// result from the body.
			try{
				if(rcistream != null)
					rcistream.close();
			}catch(Exception e1){
				Clear();
				return false;
			}
		}
		return true;
	}
	/**
	 * Reads 26 bytes and compares them as SJIS text with the expected signature; a mismatch or
	 * read error rejects the file.
	 */
	private boolean HeaderCheck(InputStream in){
		byte[] buf = new byte[26];
		String header;
		try{
			in.read(buf);
			header = new String(buf,"SJIS");
			if(header.compareTo("Olive's Recipe Recipe File") != 0)
				return false;
		}catch(Exception e){
			return false;
		}
		return true;
	}
	/**
	 * Decodes in place by turning each byte into its unsigned value and replacing it with the
	 * table entry at that index; for example, byte -1 uses index 255.
	 */
	private void RciDecode(byte[] b){
		int len = b.length;
		int cod = 0;
		System.out.print("Length:");
		System.out.println(len);
		for(int i = 0;i <= len-1;i++){
			cod = ConvertByteToInt(b[i]);
			b[i] = RciDec_tbl[cod];
		}
	}
	/**
	 * The four bytes are stored low byte first, so they are reversed for DataInputStream.readInt,
	 * which expects high byte first; bytes 10 00 00 00 give 16. Returns 0 on error.
	 */
	private int ReadInt(InputStream in){
		byte[] ib = new byte[4];
		byte[] ob = new byte[4];
		int resint = 0;
		DataInputStream din = null;
		try{
			in.read(ib);
			for(int i = 0;i <= 3;i++){
				ob[i] = ib[3-i];
			}
			din = new DataInputStream(new ByteArrayInputStream(ob));
			resint = din.readInt();
		}catch(Exception e){
			return 0;
		}finally{
			try{
				din.close();
				din = null;
				ib = null;
				ob = null;
			}catch(Exception e1){
				return 0;
			}
		}
		return resint;
	}
	/**
	 * Reads a two-byte little-endian unsigned value: bytes 2C 01 are swapped to 01 2C, giving
	 * 1*256+44 = 300.
	 */
	private int ReadWord(InputStream in){
		int res = 0;
		int sz = 2;
		byte[] iw = new byte[sz];
		byte[] ow = new byte[sz];
		try{
			in.read(iw);
			for(int i =0;i <= 1;i++)
				ow[i] = iw[1-i];
			res = ConvertByteToInt(ow[0])*256 + ConvertByteToInt(ow[1]);
			System.out.print("WORD:");
			System.out.println(res);
		}catch(Exception e){
			res = 0;
		}finally{
			iw = null;
			ow = null;
		}
		return res;
	}
	/**
	 * Gives the unsigned value of a byte: -1 becomes 255, and 5 stays 5.
	 */
	private int ConvertByteToInt(byte b){
		 int res;
		 if(b >= 0)
		 	res = b;
		 else
		 	res = 256+b;
		 return res;
	}
	/**
	 * Inverse of ConvertByteToInt for 0-255: 200 becomes -56.
	 */
	private byte ConvertIntToByte(int i){
		byte res; //引数は0-255の整数
		if(i <= 127)
			res = (byte)i;
		else
			res = (byte)(i-256);
		return res;
	}
	/**
	 * Returns the next unsigned byte, or -1 at end of stream as InputStream.read does, and 0 on an
	 * I/O error.
	 */
	private int ReadByte(InputStream in){
		int res = 0;
		try{
			res = in.read();
		}catch(Exception e){
			res = 0;
		}
		return res;
	}
	/**
	 * Reads one unsigned length byte, so at most 255 bytes, then that many SJIS bytes; a zero
	 * length returns an empty string and consumes nothing more.
	 */
	private String ReadString(InputStream in){
		String res = "";
		int len = 0;
		byte[] b = null;
		try{
			len = ReadByte(in);
			if(len == 0)
				return "";
			b = new byte[len];
			in.read(b);
			res = new String(b,"SJIS");
		}catch(Exception e){
			return res;
		}
		return res;
	}
	/**
	 * Any nonzero byte reads as true.
	 */
	private boolean ReadBoolean(InputStream in){
		int r = 0;
		try{
			r = in.read();
		}catch(Exception e){
			return false;
		}
		if(r == 0)
			return false;
		return true;
	}
	/**
	 * Fields come in a fixed order: genre, sort, title, the maker-info flag, the maker name only
	 * when that flag is set, phrase, the cost flag, the cost word only when costed, then cook
	 * time.
	 */
	private boolean ReadRciInfo(byte[] b){
		InputStream in = null;   
		try{
			in = new ByteArrayInputStream(b);
			Genre = ReadByte(in);
			Sort = ReadByte(in);
			Title = ReadString(in);
			InsertMakerInfo = ReadBoolean(in);
			if(InsertMakerInfo == true){
				MakerName = ReadString(in);
			}
			Phrase = ReadString(in);
			// The stored byte is nonzero when no cost is given, hence the negation.
			CostCheck = !ReadBoolean(in);
			System.out.print(CostCheck);
			if(CostCheck == true){
				Cost = ReadWord(in);
			}
			CookTime = ReadByte(in);
		}catch(Exception e){
			return false;
		}finally{
			try{
				in.close();
				in = null;
			}catch(Exception e1){
				return false;	
			}
		}
		return true;
	}
	/**
	 * Reads ingredients, steps, extra text and the main photo in that order, then the maker's
	 * e-mail, page, comment and photo only when InsertMakerInfo is set, so ReadRciInfo must run
	 * first.
	 */
	private boolean ReadRciContent(byte[] b){
		   InputStream in = null;   
		   try{
			   in = new ByteArrayInputStream(b);
			   if(ReadMaterial(in) == false)
			   		return false;
			   if(ReadMethod(in) == false)
			   		return false;
			   if(ReadAddInfo(in) == false)
			   		return false;
			   if(ReadPhoto(in,1) == false)
			   		return false;
			   if(InsertMakerInfo == true){
			   		MakerEMail = ReadString(in);
			   		MakerHPAdd = ReadString(in);
			   		MakerComment = ReadString(in);	
			   		if(ReadPhoto(in,2) == false)
			   			return false;
				}
			}catch(Exception e){
			 	return false;
			}finally{
			try{
				in.close();
				in = null;
			}catch(Exception e1){
				return false;	
				}
			}
			return true;
	}
	/**
	 * Reads the serving volume, a 4-byte ingredient count, then one tagged entry per index: tag 1
	 * holds two length-prefixed strings, and tag 2 holds a name plus two 4-byte-length blocks for
	 * names and quantities. An entry with any other tag consumes only its tag byte and stays
	 * blank.
	 */
	private boolean ReadMaterial(InputStream in){
		int sz = 0;
		int count = 0;
		int md = 0;
		
		byte[] b1 = null;
		byte[] b2 = null;
		String mat = "";
		String qua = "";
		String con = "";
		try{
			this.Volume = ReadByte(in);
			count = ReadInt(in);
			this.MaterialMan.SetCapacity(count);
			for(int i = 0;i <= count-1;i++){
				md = ReadByte(in); //モード 1:Item 2:Condiment
				switch (md){
		  			case 1: //Item
		  				mat = ReadString(in);
		  				qua = ReadString(in);
		   				this.MaterialMan.SetItem(i,mat,qua);
		  				break;
		  			case 2: //Condiment
		  				if(b1 != null)
		  					b1 = null;
		  				if(b2 != null)
		  					b2 = null;
		  				con = ReadString(in);
		  				System.out.println(con);
		  				sz = ReadInt(in);
		  				b1 = new byte[sz];
		  				in.read(b1);
		  				sz = ReadInt(in);
		  				b2 = new byte[sz];
		  				in.read(b2);
		  				this.MaterialMan.SetCondimentItem(i,con,b1,b2);
		  				break;
		  		}
	  		}
	  	}catch(Exception e){
			return false;
		}finally{
			b1 = null;
			b2 = null;
		}
		return true;
	}
	/**
	 * Reads a 4-byte step count, then for each step a 4-byte length and that many bytes, stored as
	 * decoded text at the same index.
	 */
	private boolean ReadMethod(InputStream in){
		//作り方を読む
		int sz = 0;
		int count = 0;
		byte[] b = null;
		try{
			count = ReadInt(in);
			this.MethodMan.SetCapacity(count);
			for(int i = 0;i <= count-1;i++){
				if(b != null)
					b = null;
				sz = ReadInt(in);
				b = new byte[sz];
				in.read(b);
				this.MethodMan.SetItem(i,b);
			}
		}catch(Exception e){
			return false;
		}finally{
			b = null;
		}
		return true;
	}
	/**
	 * A false flag means no extra text follows; that counts as success and leaves AdditionalInfo
	 * as Clear set it.
	 */
	private boolean ReadAddInfo(InputStream in){
		int sz = 0;
		boolean chk = false;
		byte[] b = null;
		try{
			chk = ReadBoolean(in);
			if(chk == false)
				return true;
			sz = ReadInt(in);
			b = new byte[sz];
			in.read(b);
			this.AdditionalInfo = new String(b,"SJIS");
		}catch(Exception e){
			return false;
		}
		return true;
	}
	/**
	 * Mode 1 handles the recipe photo and mode 2 the maker photo, and the flag is stored in the
	 * matching Insert field before any image bytes. A set flag with size 0 still succeeds and
	 * leaves the image null.
	 */
	private boolean ReadPhoto(InputStream in,int mode){
		boolean tmpbool = ReadBoolean(in);
		int sz = 0;
		byte[] b = null;
		switch (mode){
			case 1:
				this.InsertPhoto = tmpbool;
				break;
			case 2:
				this.InsertMakerPhoto = tmpbool;
				break;
		}
		if(tmpbool == false)
			return true;
		sz = ReadInt(in);
		if(sz > 0){
		 	b = new byte[sz];
			try{
				in.read(b);
			}catch(Exception e){
				return false;
			}
			switch (mode){
				case 1:
					// Toolkit.createImage builds the image from the in-memory bytes, and AWT loads
					// the pixel data lazily, so bad image data does not fail the load here.
					this.Photo = Toolkit.getDefaultToolkit().createImage(b);
					break;
				case 2:
					this.MakerPhoto = Toolkit.getDefaultToolkit().createImage(b);
					break;
			}
		}
		return true;
	}
}
