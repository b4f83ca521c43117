/*
 * Stores a recipe's cooking steps as strings decoded from SJIS bytes; SetCapacity must allocate
 * the array before SetItem, and GetItem returns an empty string for any index at or past Count.
 */
package obrania;

public class JMethodManagement{
	private String[] buffer = null;
	protected int Count = 0;
	public void Clear(){
		buffer = null;
		Count = 0;
	}
	public void SetItem(int index,byte[] b){
		buffer[index] = ConvertBytesToString(b);
	}
	public String GetItem(int index){
		if(Count <= index)
			return "";
		else
			return buffer[index];
	}
	private String ConvertBytesToString(byte[] b){
		String res = "";
		try{
			res = new String(b,"SJIS");
		}catch(Exception e){
			return "";
		}
		return res;
	}
	public void SetCapacity(int cap){
		Count = cap;
		buffer = new String[cap];
	}
}
