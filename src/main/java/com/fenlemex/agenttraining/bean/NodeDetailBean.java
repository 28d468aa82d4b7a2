/*
 * Holds one course node's details: ids, type, order, content address, name and text, plus
 * NodeIdList as a single String. It has the same fields as NewNodeBean, except that hasChangeOrder
 * is absent and NodeIdList is added.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class NodeDetailBean  implements Serializable {
    /**
     * CourseId : 2
     * Id : 3
     * NodeType : 2
     * Order : 1
     * ContentUrl :
     * NodeIdList :
     * NodeName : 毛泽东指定书目
     * Text : 原著阅读
     */

    private int CourseId;
    private int Id;
    private int NodeType;
    private int Order;
    /**
     * ContentUrl is empty in the sample and is kept as it is, with no check that it forms a valid
     * address.
     */
    private String ContentUrl;
    /**
     * NodeIdList is one String, empty in the sample, and is not split into ids here. Callers must
     * parse it and handle empty text.
     */
    private String NodeIdList;
    private String NodeName;
    private String Text;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getNodeType() {
        return NodeType;
    }

    public void setNodeType(int NodeType) {
        this.NodeType = NodeType;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int Order) {
        this.Order = Order;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String ContentUrl) {
        this.ContentUrl = ContentUrl;
    }

    public String getNodeIdList() {
        return NodeIdList;
    }

    public void setNodeIdList(String NodeIdList) {
        this.NodeIdList = NodeIdList;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }
}
