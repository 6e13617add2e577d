/*
 * Supplies restriction tables through Restrictions; the static map starts empty, and
 * getRestrictions returns that same shared instance.
 */
import com.contivo.mixedruntime.model.Restrictions;

import java.util.HashMap;
import java.util.Map;

public class S_Restriction_In_Transform_UseCase_05a0 implements Restrictions {
	
	public static final Map<String, String[][]> RESTRICTIONS = new HashMap<String, String[][]>();
	
	@Override
	public Map<String, String[][]> getRestrictions(){
		return RESTRICTIONS;
	}
}
