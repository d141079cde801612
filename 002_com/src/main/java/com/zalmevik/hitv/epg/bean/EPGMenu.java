package com.zalmevik.hitv.epg.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Homepage menu list.
 *
 */
public class EPGMenu implements Serializable{

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Menu navigation description.
	 */
	private String menuName = "";

	/**
	 * Menu display order.
	 */
	private String displayOrder = "";

	/**
	 * Menu Media ID.
	 */
	private String menuId = "";
	
	/**
	 * apk package name.
	 */
	private String menuPackageName = "";

	/**
	 * Menu picture address.
	 */
	private String menuIconUrl = "";

	/**
	 * App tag:1-apk,0-html.
	 */
	private String menuAppName = "";

	/**
	 * Param to get json.
	 */
    private String menuParam = "";

	/**
	 * Other tag.
	 */
	private HashMap<String, String> properties = new HashMap<String, String>();

	/**
	 * Get {@link EPGMenu#menuParam}.
	 * @return {@link EPGMenu#menuParam}.
	 */
    public String getMenuParam() {
        return menuParam;
    }

    /**
     * Set {@link EPGMenu#menuParam}.
     * @param menuParam {@link EPGMenu#menuParam}.
     */
    public void setMenuParam(String menuParam) {
        // The value is stored as given; null is not replaced with the "" default.
        this.menuParam = menuParam;
    }

    /**
	 * Get {@link EPGMenu#properties}.
	 * @return {@link EPGMenu#properties}.
	 */
    public HashMap<String, String> getProperties() {
        // The live map is returned, so callers can add tags in place.
        return properties;
    }

    /**
     * Set {@link EPGMenu#properties}.
     * @param properties {@link EPGMenu#properties}.
     */
    public void setProperties(HashMap<String, String> properties) {
        // The map is stored by reference, so a null argument makes getProperties return null.
        this.properties = properties;
    }

    /**
	 * Get {@link EPGMenu#menuAppName}.
	 * @return {@link EPGMenu#menuAppName}.
	 */
    public String getMenuAppName() {
        return menuAppName;
    }

    /**
     * Set {@link EPGMenu#menuAppName}.
     * @param menuAppName {@link EPGMenu#menuAppName}.
     */
    public void setMenuAppName(String menuAppName) {
        // Per the field's doc, "1" marks an apk entry and "0" an html entry, but no check is made
        // here.
        this.menuAppName = menuAppName;
    }

    /**
     * Get {@link EPGMenu#menuName}.
     * @return {@link EPGMenu#menuName}.
     */
    public String getMenuName() {
		return menuName;
	}

    /**
     * Set {@link EPGMenu#menuName}.
     * @param menuName {@link EPGMenu#menuName}.
     */
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

    /**
     * Get {@link EPGMenu#displayOrder}.
     * @return {@link EPGMenu#displayOrder}.
     */
	public String getDisplayOrder() {
		return displayOrder;
	}

    /**
     * Set {@link EPGMenu#displayOrder}.
     * @param displayOrder {@link EPGMenu#displayOrder}.
     */
	public void setDisplayOrder(String displayOrder) {
		// The order is kept as a string, so sorting menus by it is textual unless a caller parses
		// it first; "10" sorts before "2".
		this.displayOrder = displayOrder;
	}

    /**
     * Get {@link EPGMenu#menuId}.
     * @return {@link EPGMenu#menuId}.
     */
	public String getMenuId() {
		return menuId;
	}

    /**
     * Set {@link EPGMenu#menuId}.
     * @param menuId {@link EPGMenu#menuId}
     */
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	
	/**
	 * get menuPackageName.
	 * @return return menuPackageName.
	 */
	public String getMenuPackageName() {
		return menuPackageName;
	}

	/**
	 * set menuPackageName.
	 * @param menuPackageName set menuPackageName.
	 */
	public void setMenuPackageName(String menuPackageName) {
		this.menuPackageName = menuPackageName;
	}


    /**
     * Get {@link EPGMenu#menuIconUrl}.
     * @return {@link EPGMenu#menuIconUrl}.
     */
	public String getMenuIconUrl() {
		return menuIconUrl;
	}

    /**
     * Set {@link EPGMenu#menuIconUrl}.
     * @param menuIconUrl {@link EPGMenu#menuIconUrl}.
     */
	public void setMenuIconUrl(String menuIconUrl) {
		this.menuIconUrl = menuIconUrl;
	}
	
}
