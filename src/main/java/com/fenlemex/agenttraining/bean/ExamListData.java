/*
 * Holds a nested response record. The outer object carries an int message code, a detail string
 * and one MessagemodelBean, and that bean carries the exam fields plus a list of ExamPaperListBean
 * entries. Nothing here computes or checks a value: each getter hands back the field as last set,
 * and each setter overwrites it. Until a setter runs, int and double fields read 0, while String,
 * object and list fields read null. Callers must therefore null-check messagemodel and its list
 * before walking down the tree.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * 考试
 */

public class ExamListData {

	/**
	 * Stored as given, and no value of this code changes how the class behaves; it reads 0 when
	 * never set.
	 */
	private int message;
	private String messageDetail;
	/**
	 * A single object, not a list; compare ExampleListData, whose messagemodel is a List.
	 */
	private MessagemodelBean messagemodel;

	public int getMessage() {
		return message;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public String getMessageDetail() {
		return messageDetail;
	}

	public void setMessageDetail(String messageDetail) {
		this.messageDetail = messageDetail;
	}

	public MessagemodelBean getMessagemodel() {
		return messagemodel;
	}

	public void setMessagemodel(MessagemodelBean messagemodel) {
		this.messagemodel = messagemodel;
	}

	/**
	 * Static nested class, so instances exist without an outer ExamListData and can be built or
	 * passed on alone.
	 */
	public static class MessagemodelBean {

		private int FID;
		private String FNumber;
		private String FName;
		private int FType;
		private String FCategory;
		private int FModel;
		private String FProduct;
		private String FProductName;
		private int FProductDepth;
		private int FPassScore;
		private int FTrainClassID;
		private String FTrainClassNumber;
		private String FTrainClassName;
		private int FUserRange;
		/**
		 * Times are kept as plain strings and nothing parses them, so any format is stored
		 * unchanged. Ordering them needs parsing first, since string order matches time order only
		 * for fixed-width formats.
		 */
		private String FApplyStartTime;
		private String FApplyEndTime;
		private String FStartTime;
		private String FEndTime;
		/**
		 * Held as double here, while ExampleDetailData keeps a field of the same name as int, so
		 * values copied between the two need an explicit cast.
		 */
		private double FAddUserUsn;
		private String FAddUserID;
		private String FAddUserName;
		private String FAddTime;
		private double FUpdateUserUsn;
		private String FUpdateUserID;
		private String FUpdateUserName;
		private String FUpdateTime;
		/**
		 * A stored double, not a sum: no code here adds up the FUserScore values of ExamPaperList,
		 * so it can differ from them.
		 */
		private double FUserTotalScore;
		/**
		 * Kept apart from ExamPaperList, and setting either leaves the other untouched, so a count
		 * of 3 may sit beside a null or two-item list.
		 */
		private int ExamPaperCount;
		private List<ExamPaperListBean> ExamPaperList;

		public int getFID() {
			return FID;
		}

		public void setFID(int FID) {
			this.FID = FID;
		}

		public String getFNumber() {
			return FNumber;
		}

		public void setFNumber(String FNumber) {
			this.FNumber = FNumber;
		}

		public String getFName() {
			return FName;
		}

		public void setFName(String FName) {
			this.FName = FName;
		}

		public int getFType() {
			return FType;
		}

		public void setFType(int FType) {
			this.FType = FType;
		}

		public String getFCategory() {
			return FCategory;
		}

		public void setFCategory(String FCategory) {
			this.FCategory = FCategory;
		}

		public int getFModel() {
			return FModel;
		}

		public void setFModel(int FModel) {
			this.FModel = FModel;
		}

		public String getFProduct() {
			return FProduct;
		}

		public void setFProduct(String FProduct) {
			this.FProduct = FProduct;
		}

		public String getFProductName() {
			return FProductName;
		}

		public void setFProductName(String FProductName) {
			this.FProductName = FProductName;
		}

		public int getFProductDepth() {
			return FProductDepth;
		}

		public void setFProductDepth(int FProductDepth) {
			this.FProductDepth = FProductDepth;
		}

		public int getFPassScore() {
			return FPassScore;
		}

		public void setFPassScore(int FPassScore) {
			this.FPassScore = FPassScore;
		}

		public int getFTrainClassID() {
			return FTrainClassID;
		}

		public void setFTrainClassID(int FTrainClassID) {
			this.FTrainClassID = FTrainClassID;
		}

		public String getFTrainClassNumber() {
			return FTrainClassNumber;
		}

		public void setFTrainClassNumber(String FTrainClassNumber) {
			this.FTrainClassNumber = FTrainClassNumber;
		}

		public String getFTrainClassName() {
			return FTrainClassName;
		}

		public void setFTrainClassName(String FTrainClassName) {
			this.FTrainClassName = FTrainClassName;
		}

		public int getFUserRange() {
			return FUserRange;
		}

		public void setFUserRange(int FUserRange) {
			this.FUserRange = FUserRange;
		}

		public String getFApplyStartTime() {
			return FApplyStartTime;
		}

		public void setFApplyStartTime(String FApplyStartTime) {
			this.FApplyStartTime = FApplyStartTime;
		}

		public String getFApplyEndTime() {
			return FApplyEndTime;
		}

		public void setFApplyEndTime(String FApplyEndTime) {
			this.FApplyEndTime = FApplyEndTime;
		}

		public String getFStartTime() {
			return FStartTime;
		}

		public void setFStartTime(String FStartTime) {
			this.FStartTime = FStartTime;
		}

		public String getFEndTime() {
			return FEndTime;
		}

		public void setFEndTime(String FEndTime) {
			this.FEndTime = FEndTime;
		}

		public double getFAddUserUsn() {
			return FAddUserUsn;
		}

		public void setFAddUserUsn(double FAddUserUsn) {
			this.FAddUserUsn = FAddUserUsn;
		}

		public String getFAddUserID() {
			return FAddUserID;
		}

		public void setFAddUserID(String FAddUserID) {
			this.FAddUserID = FAddUserID;
		}

		public String getFAddUserName() {
			return FAddUserName;
		}

		public void setFAddUserName(String FAddUserName) {
			this.FAddUserName = FAddUserName;
		}

		public String getFAddTime() {
			return FAddTime;
		}

		public void setFAddTime(String FAddTime) {
			this.FAddTime = FAddTime;
		}

		public double getFUpdateUserUsn() {
			return FUpdateUserUsn;
		}

		public void setFUpdateUserUsn(double FUpdateUserUsn) {
			this.FUpdateUserUsn = FUpdateUserUsn;
		}

		public String getFUpdateUserID() {
			return FUpdateUserID;
		}

		public void setFUpdateUserID(String FUpdateUserID) {
			this.FUpdateUserID = FUpdateUserID;
		}

		public String getFUpdateUserName() {
			return FUpdateUserName;
		}

		public void setFUpdateUserName(String FUpdateUserName) {
			this.FUpdateUserName = FUpdateUserName;
		}

		public String getFUpdateTime() {
			return FUpdateTime;
		}

		public void setFUpdateTime(String FUpdateTime) {
			this.FUpdateTime = FUpdateTime;
		}

		public double getFUserTotalScore() {
			return FUserTotalScore;
		}

		public void setFUserTotalScore(double FUserTotalScore) {
			this.FUserTotalScore = FUserTotalScore;
		}

		public int getExamPaperCount() {
			return ExamPaperCount;
		}

		public void setExamPaperCount(int ExamPaperCount) {
			this.ExamPaperCount = ExamPaperCount;
		}

		/**
		 * Returns the stored list itself, not a copy, so adding or removing items through it
		 * changes this bean's contents.
		 */
		public List<ExamPaperListBean> getExamPaperList() {
			return ExamPaperList;
		}

		/**
		 * Keeps the caller's list reference, so later changes the caller makes to that list show
		 * through getExamPaperList.
		 */
		public void setExamPaperList(List<ExamPaperListBean> ExamPaperList) {
			this.ExamPaperList = ExamPaperList;
		}

		/**
		 * One entry of ExamPaperList; like its parent it only stores values, with 0 and null as
		 * defaults.
		 */
		public static class ExamPaperListBean {

			private int FID;
			private int FExamID;
			private String FPaperNumber;
			private String FPaperName;
			/**
			 * FTime and FWeight are ints and nothing bounds them, so negatives or 0 are kept as
			 * given.
			 */
			private int FTime;
			private int FWeight;
			private double FUserScore;
			/**
			 * FUserScore is a double but FWeightScore is a String, so arithmetic combining them
			 * needs the string parsed first, and a null or non-numeric FWeightScore would fail
			 * that parse.
			 */
			private String FWeightScore;
			private String FRecordTime;

			public int getFID() {
				return FID;
			}

			public void setFID(int FID) {
				this.FID = FID;
			}

			public int getFExamID() {
				return FExamID;
			}

			public void setFExamID(int FExamID) {
				this.FExamID = FExamID;
			}

			public String getFPaperNumber() {
				return FPaperNumber;
			}

			public void setFPaperNumber(String FPaperNumber) {
				this.FPaperNumber = FPaperNumber;
			}

			public String getFPaperName() {
				return FPaperName;
			}

			public void setFPaperName(String FPaperName) {
				this.FPaperName = FPaperName;
			}

			public int getFTime() {
				return FTime;
			}

			public void setFTime(int FTime) {
				this.FTime = FTime;
			}

			public int getFWeight() {
				return FWeight;
			}

			public void setFWeight(int FWeight) {
				this.FWeight = FWeight;
			}

			public double getFUserScore() {
				return FUserScore;
			}

			public void setFUserScore(double FUserScore) {
				this.FUserScore = FUserScore;
			}

			public String getFWeightScore() {
				return FWeightScore;
			}

			public void setFWeightScore(String FWeightScore) {
				this.FWeightScore = FWeightScore;
			}

			public String getFRecordTime() {
				return FRecordTime;
			}

			public void setFRecordTime(String FRecordTime) {
				this.FRecordTime = FRecordTime;
			}
		}
	}
}
