/*
 * Holds one list entry as a file path, a title and a last-modified value; all three are set by the
 * constructor, and only the last-modified value can be replaced afterwards.
 */
package com.cyvotec.saver;

class recylerview_map_adapter {
    private String url;
    private String title;
    private Long lastModifed;

    recylerview_map_adapter(String url, String title, Long lastModifed) {
        this.url=url;
        this.title=title;
        this.lastModifed=lastModifed;
    }
    public String getFilePath(){
        return url;
    }
    public String getTitle(){
        return title;
    }
    public Long getLastModifed(){return lastModifed;}
    public void setLastModifed(Long lastModifed){
        this.lastModifed=lastModifed;
    }


}
