/*
 * Holds a recipe's ingredient list as a fixed-size array of entries. Each entry is blank, a single
 * ingredient with its quantity, or a seasoning group whose names and quantities arrive as
 * newline-separated byte blocks. SetCapacity must run before SetItem or SetCondimentItem, because
 * those setters index into the array it allocates. Each getter returns an empty string when the
 * index is out of range or the entry's Mode does not match that getter.
 */
package obrania;

import java.util.Vector;

public class JMaterialManagement{
	protected JMaterialItem[] MaterialItem = null;
	protected int Count = 0;
	public void Clear(){
		Count = 0;
		MaterialItem = null;
	}
	/**
	 * Sets Count to cap and fills every slot with a blank entry (Mode 0), so the setters can index
	 * 0..cap-1 without null checks.
	 */
	public void SetCapacity(int cap){
		Count = cap;
		MaterialItem = new JMaterialItem[cap];
		for(int i = 0;i <= cap-1;i++)
			MaterialItem[i] = new JMaterialItem();
	}
	public void SetItem(int Index,String mat,String qua){
		MaterialItem[Index].SetItem(mat,qua);
	}
	public void SetCondimentItem(int Index,String con,byte[] matb,byte[] quab){
		MaterialItem[Index].SetCondimentItem(con,matb,quab);
	}
	public class JMaterialItem{
		/** プロパティ　Mode: 0 ブランク 1 素材 2 調味料 */
		protected int Mode = 0;
		protected String Condiment = "";
		protected int Count = 0;
		protected String[] MaterialItem = null;
		protected String[] QuantityItem = null;
		public void Clear(){
			Condiment = "";
			Count = 0;
			MaterialItem = null;
			QuantityItem = null;
		}
		public String GetCondimentItemM(int Index){
			String res = "";
			if(Index < Count){
				if(Mode == 2){
					res = MaterialItem[Index];
				}
			}
			return res;
		}
		public String GetCondimentItemQ(int Index){
			String res = "";
			if(Index < Count && Index < QuantityItem.length){
				if(Mode == 2){
					res = QuantityItem[Index];
				}
			}
			return res;
		}
		public String GetItemM(){
			String res = "";
			if(Count != 0){
				if(Mode == 1){
					res = MaterialItem[0];
				}
			}
			return res;
		}
		public String GetItemQ(){
			String res = "";
			if(Count != 0){
				if(Mode == 1){
					res = QuantityItem[0];
				}
			}
			return res;
		}
		/**
		 * Clear runs first so nothing from an earlier seasoning group survives in this entry.
		 */
		public void SetItem(String mat,String qua){
			this.Clear();
			Mode = 1;
			MaterialItem = new String[1];
			QuantityItem = new String[1];
			MaterialItem[0] = mat;
			QuantityItem[0] = qua;
			Count = 1;
		}
		/**
		 * Count follows the name list, so the quantity list may be shorter; GetCondimentItemQ also
		 * checks QuantityItem.length for that reason.
		 */
		public void SetCondimentItem(String con,byte[] mat,byte[] qua){
			this.Clear();
			Mode = 2;
			Condiment = con;
			MaterialItem = SplitReturnWord(mat);
			QuantityItem = SplitReturnWord(qua);
			Count = MaterialItem.length;
		}
		/**
		 * Splits the SJIS-decoded text at each newline, and the text after the last newline is
		 * always added. So "a\nb" gives {"a","b"} and "a\n" gives {"a",""}. Returns null if
		 * decoding throws.
		 */
		private String[] SplitReturnWord(byte[] b){
			String[] res = null;
			String src = "";
			String tmpstr = "";
			int ind = 0;
			int memind = 0;
			int patlen = "\n".length();
			try{
				src = new String(b,"SJIS");
			}catch(Exception e){
				return null;
			}
			Vector temp = new Vector();
			while(true){
				ind = src.indexOf("\n",memind);
				if(ind < 0){
					break;
				}else{
					tmpstr = src.substring(memind,ind);
					temp.addElement(tmpstr);
					memind = ind+patlen;
				}
			}
			tmpstr = src.substring(memind);
			temp.addElement(tmpstr);
			res = new String[temp.size()];
			temp.copyInto(res);
			return res;
		}
	}
}
