/*
 * Platform checks from the ability set. The 313E check reads bits 14-15 of reserveFlag3, e.g.
 * 0xC000 gives 3 and true, 0x4000 gives 1 and false; the 315DM check needs only non-null ability
 * and iChipType equal to PlatformType.MSTAR.
 */
package com.dordato.ipclibrary.util;

import com.ixtevex.sdk.PlatformType;
import com.dordato.ipclibrary.model.DevAbility;

public class CommonUtil {

    /**
     * 313E平台: 能力集reserveFlag3的bit14~15为3(不独立支持编码), 只有FHD/HD两档
     */
    public static boolean is313EPlatform(DevAbility ability) {
        return ability != null && ((ability.reserveFlag3 >> 14) & 0x3) == 3;
    }

    /**
     * 315DM平台(400W): MSTAR芯片
     */
    public static boolean is315DMPlatform(DevAbility ability, int iChipType) {
        return ability != null && iChipType == PlatformType.MSTAR;
    }
}
