/*
 * Parcelable holders form a tree: Ability wraps one AbilityBean, which holds a UsedBean and a
 * CsjsdkControlBean, each pairing a comm part with a func part. Every leaf field is a String, so
 * the whole tree can travel between Android components in a Parcel. Each class writes its fields
 * in writeToParcel and reads them back in its Parcel constructor. The two lists must stay in the
 * same order, or values shift into the wrong fields when the object is rebuilt. Nested beans go
 * through writeParcelable and readParcelable, which keep a null child as null.
 */
package com.elvazo.captionstranslate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Ability implements Parcelable {

    /**
     * May be null; writeParcelable records the null and readParcelable returns null for it.
     */
    public AbilityBean ability;

    public Ability() {
    }

    protected Ability(Parcel in) {
        // Passes AbilityBean's class loader so readParcelable can find the nested CREATOR while
        // rebuilding the child.
        ability = in.readParcelable(AbilityBean.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the object, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<Ability> CREATOR = new Creator<Ability>() {
        @Override
        public Ability createFromParcel(Parcel in) {
            return new Ability(in);
        }

        @Override
        public Ability[] newArray(int size) {
            return new Ability[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed down so the child is written under the same write flags.
        dest.writeParcelable(ability, flags);
    }

    public static class AbilityBean implements Parcelable {

        public UsedBean used;
        public CsjsdkControlBean csjsdk_control;

        public AbilityBean() {
        }

        protected AbilityBean(Parcel in) {
            // Reads used before csjsdk_control, the same order writeToParcel uses; swapping either
            // side would rebuild each child from the other's bytes.
            used = in.readParcelable(UsedBean.class.getClassLoader());
            csjsdk_control = in.readParcelable(CsjsdkControlBean.class.getClassLoader());
        }

        public static final Creator<AbilityBean> CREATOR = new Creator<AbilityBean>() {
            @Override
            public AbilityBean createFromParcel(Parcel in) {
                return new AbilityBean(in);
            }

            @Override
            public AbilityBean[] newArray(int size) {
                return new AbilityBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(used, flags);
            dest.writeParcelable(csjsdk_control, flags);
        }

        public static class UsedBean implements Parcelable {

            /**
             * Either part may be null after unparceling if it was null when written.
             */
            public CommBean comm;
            public FuncBean func;

            public UsedBean() {
            }

            protected UsedBean(Parcel in) {
                comm = in.readParcelable(CommBean.class.getClassLoader());
                func = in.readParcelable(FuncBean.class.getClassLoader());
            }

            public static final Creator<UsedBean> CREATOR = new Creator<UsedBean>() {
                @Override
                public UsedBean createFromParcel(Parcel in) {
                    return new UsedBean(in);
                }

                @Override
                public UsedBean[] newArray(int size) {
                    return new UsedBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(comm, flags);
                dest.writeParcelable(func, flags);
            }

            public static class CommBean implements Parcelable {

                /**
                 * Both values are kept as strings exactly as received; this class does no parsing
                 * to boolean or number.
                 */
                public String is_active;
                public String conf_name;

                public CommBean() {
                }

                protected CommBean(Parcel in) {
                    is_active = in.readString();
                    conf_name = in.readString();
                }

                public static final Creator<CommBean> CREATOR = new Creator<CommBean>() {
                    @Override
                    public CommBean createFromParcel(Parcel in) {
                        return new CommBean(in);
                    }

                    @Override
                    public CommBean[] newArray(int size) {
                        return new CommBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(is_active);
                    dest.writeString(conf_name);
                }
            }

            public static class FuncBean implements Parcelable {

                public String unlock_num;//解锁条数
                public String pay_page_delay;
                public String mine_coupon;

                public FuncBean() {
                }

                protected FuncBean(Parcel in) {
                    // Reads unlock_num, pay_page_delay and mine_coupon in that order. A new field
                    // must be added at the same position here and in writeToParcel.
                    unlock_num = in.readString();
                    pay_page_delay = in.readString();
                    mine_coupon = in.readString();
                }

                public static final Creator<FuncBean> CREATOR = new Creator<FuncBean>() {
                    @Override
                    public FuncBean createFromParcel(Parcel in) {
                        return new FuncBean(in);
                    }

                    @Override
                    public FuncBean[] newArray(int size) {
                        return new FuncBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(unlock_num);
                    dest.writeString(pay_page_delay);
                    dest.writeString(mine_coupon);
                }
            }
        }

        public static class CsjsdkControlBean implements Parcelable {

            /**
             * Reuses UsedBean.CommBean, so both branches share one comm shape, while func uses
             * this class's own FuncBean with different fields.
             */
            public UsedBean.CommBean comm;
            /**
             * Inside this class, FuncBean means CsjsdkControlBean.FuncBean, the nested class in
             * scope, not UsedBean.FuncBean.
             */
            public FuncBean func;

            public CsjsdkControlBean() {
            }

            protected CsjsdkControlBean(Parcel in) {
                comm = in.readParcelable(UsedBean.CommBean.class.getClassLoader());
                func = in.readParcelable(FuncBean.class.getClassLoader());
            }

            public static final Creator<CsjsdkControlBean> CREATOR = new Creator<CsjsdkControlBean>() {
                @Override
                public CsjsdkControlBean createFromParcel(Parcel in) {
                    return new CsjsdkControlBean(in);
                }

                @Override
                public CsjsdkControlBean[] newArray(int size) {
                    return new CsjsdkControlBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(comm, flags);
                dest.writeParcelable(func, flags);
            }

            public static class FuncBean implements Parcelable {

                public String csjsdk_tabletype;
                public String csjsdk_showtype;
                /**
                 * Count-like values such as free_num and unlock_num are kept as strings; this
                 * class does not parse them.
                 */
                public String free_num;
                public String unlock_num;

                public FuncBean() {
                }

                protected FuncBean(Parcel in) {
                    // Four strings are read in declaration order, matching writeToParcel one for
                    // one.
                    csjsdk_tabletype = in.readString();
                    csjsdk_showtype = in.readString();
                    free_num = in.readString();
                    unlock_num = in.readString();
                }

                public static final Creator<FuncBean> CREATOR = new Creator<FuncBean>() {
                    @Override
                    public FuncBean createFromParcel(Parcel in) {
                        return new FuncBean(in);
                    }

                    @Override
                    public FuncBean[] newArray(int size) {
                        return new FuncBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(csjsdk_tabletype);
                    dest.writeString(csjsdk_showtype);
                    dest.writeString(free_num);
                    dest.writeString(unlock_num);
                }
            }
        }
    }
}
