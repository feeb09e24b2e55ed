/*
 * Sends a decision on a vehicle request identified by tid. Kind 0 approves it and kind 1 rejects
 * it, both through arac_talebi_karar with onay true or false. Any other kind withdraws it through
 * arac_talebi_iptal. Each path gives callServer its own confirmation text and a RequestCallback
 * tagged 3, 6 or 2, together with the item key.
 */
package unnamed;

import com.ixnolia.yonetici.FirmalarActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class RentalDecisionTask implements Task{
	/** 0 approves the request, 1 rejects it, anything else withdraws it. */
	public final byte kind;
	public final FirmalarActivity activity;
	public final long requestId;
	public final String itemKey;
	public RentalDecisionTask(FirmalarActivity activity, long requestId, String itemKey, byte kind){this.kind=kind;this.activity=activity;this.requestId=requestId;this.itemKey=itemKey;}
	@Override
	public final Object execute(){
		try{
			switch(this.kind){case 0:return approve();case 1:return reject();default:return cancel();}
		}catch(Throwable thrown){
			// Checked JSONException from building a request body escapes execute unchanged.
			throw rethrow(thrown);
		}
	}
	private Object cancel(){
		// The withdrawal body holds only the request id under tid, built by jsonLongObject.
		final String key=this.itemKey;final long id=this.requestId;final FirmalarActivity firmalarActivity=this.activity;final int code=FirmalarActivity.requestCode;final JSONObject body=AppUtils.jsonLongObject(id,"tid");
		final RequestCallback callback=new RequestCallback(firmalarActivity,key,(byte)2);
		firmalarActivity.callServer("arac_talebi_iptal",body,"Talep geri alındı.",callback);
		return UnitValue.INSTANCE;
	}
	private Object reject() throws JSONException{
		final String key=this.itemKey;final long id=this.requestId;final FirmalarActivity firmalarActivity=this.activity;final int code=FirmalarActivity.requestCode;final JSONObject body=new JSONObject().put("tid",id).put("onay",false);body.getClass();
		final RequestCallback callback=new RequestCallback(firmalarActivity,key,(byte)6);
		firmalarActivity.callServer("arac_talebi_karar",body,"Reddedildi.",callback);
		return UnitValue.INSTANCE;
	}
	private Object approve() throws JSONException{
		final String key=this.itemKey;final long id=this.requestId;final FirmalarActivity firmalarActivity=this.activity;final int code=FirmalarActivity.requestCode;final JSONObject body=new JSONObject().put("tid",id).put("onay",true);body.getClass();
		final RequestCallback callback=new RequestCallback(firmalarActivity,key,(byte)3);
		firmalarActivity.callServer("arac_talebi_karar",body,"Onaylandı; Kiralama'ya rezervasyon yazıldı.",callback);
		return UnitValue.INSTANCE;
	}
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{throw (T)thrown;}
}
