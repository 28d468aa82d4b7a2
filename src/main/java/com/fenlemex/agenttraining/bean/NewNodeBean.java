/*
 * Holds one course node: its id, owning course id, type, position and text, plus a hasChangeOrder
 * flag kept as a String. The accessors only store and return values.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class NewNodeBean  implements Serializable {
    /**
     * hasChangeOrder : 0
     * CourseId : 2
     * ContentUrl :
     * NodeType : 2
     * Order : 1
     * Id : 3
     * Text : 原著阅读
     * NodeName : 毛泽东指定书目
     */

    private String hasChangeOrder = "0";
    private int NodeType;
    /**
     * Order is an int position, 1 in the sample. Nothing here sorts nodes or keeps their orders
     * unique.
     */
    private int Order;
    private int Id;
    private String Text;
    private String NodeName;
    private int CourseId;
    private String ContentUrl;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
    /**
     * hasChangeOrder starts as the String "0" rather than null, so a fresh node returns "0" here.
     * Any check against it is a string comparison, not a numeric one.
     */
    public String gethasChangeOrder() {
        return hasChangeOrder;
    }

    public void sethasChangeOrder(String hasChangeOrder) {
        this.hasChangeOrder = hasChangeOrder;
    }
    public int getNodeType() {
        return NodeType;
    }

    public void setNodeType(int NodeType) {
        this.NodeType = NodeType;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String ContentUrl) {
        this.ContentUrl = ContentUrl;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int Order) {
        this.Order = Order;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }
}
