/*
 * Binds each profile to a fixed, ordered list of resolution modes, which is read by index, by
 * length or as a whole array.
 */
package com.dordato.ipclibrary.model;

public enum EDefinitionItem {
    NORMAL(new EResolutionMode[] { EResolutionMode.FHD, EResolutionMode.HD, EResolutionMode.SD }),
    MSTAR_400W(new EResolutionMode[] { EResolutionMode.QHD, EResolutionMode.FHD, EResolutionMode.HD }),
    MSTAR_313E(new EResolutionMode[] { EResolutionMode.FHD, EResolutionMode.HD }),
    LOWEST(new EResolutionMode[] { EResolutionMode.FHD, EResolutionMode.SD });

    public enum EResolutionMode {
        QHD, FHD, HD, SD
    }

    private EResolutionMode[] _currRules;

    EDefinitionItem(EResolutionMode[] mode) {
        _currRules = mode;
    }

    /**
     * The index is zero-based, so MSTAR_400W.getResolution(0) gives QHD; an index at or past
     * getLength() throws ArrayIndexOutOfBoundsException.
     */
    public EResolutionMode getResolution(int item) {
        return _currRules[item];
    }

    public int getLength() {
        return _currRules.length;
    }

    /**
     * Returns the constant's own array, so writing into it changes that profile for every caller.
     */
    public EResolutionMode[] getResolutionItem() {
        return _currRules;
    }
}
