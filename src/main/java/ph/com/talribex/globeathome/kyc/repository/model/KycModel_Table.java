package ph.com.talribex.globeathome.kyc.repository.model;

import android.content.ContentValues;

import h.l.a.a.c.c;
import h.l.a.a.g.f.m_2;
import h.l.a.a.g.f.p_2;
import h.l.a.a.g.f.v.a;
import h.l.a.a.g.f.v.b;
import h.l.a.a.h.g_2;
import h.l.a.a.h.l.i_2;
import h.l.a.a.h.l.j_2;

/**
 * Adapter between KycModel and the `KycModel` table. Column names are written out separately in
 * the SQL strings, getProperty, the bind methods and loadFromCursor, so any change must be made in
 * all of them.
 */
public final class KycModel_Table extends g_2<KycModel> {

// region Return Class

  @Override
  public final Class<KycModel> getModelClass() {
    return KycModel.class;
  }

  // endregion Return Class

  // region Get Primary Key Clause

  @Override
  public final m_2 getPrimaryConditionClause(KycModel model) {
    m_2 clause = m_2.A();

    // The row is matched on id alone.
    clause.x(id.a(model.getId()));

    return clause;
  }

  // endregion Get Primary Key Clause

  // region Column Properties

  public static final b<Integer> id =
      new b<Integer>(KycModel.class, "id");

  public static final b<String> kyc =
      new b<String>(KycModel.class, "kyc");

  public static final b<String> customerId =
      new b<String>(KycModel.class, "customerId");

  public static final b<String> customerIdentifier =
      new b<String>(KycModel.class, "customerIdentifier");

  public static final b<String> firstName =
      new b<String>(KycModel.class, "firstName");

  public static final b<String> lastName =
      new b<String>(KycModel.class, "lastName");

  public static final b<String> email =
      new b<String>(KycModel.class, "email");

  public static final b<String> mobile =
      new b<String>(KycModel.class, "mobile");

  public static final b<String> dob =
      new b<String>(KycModel.class, "dob");

  public static final b<Boolean> emailOtpVerified =
      new b<Boolean>(KycModel.class, "emailOtpVerified");

  public static final b<Boolean> mobileOtpVerified =
      new b<Boolean>(KycModel.class, "mobileOtpVerified");

  public static final b<Boolean> mobileEditable =
      new b<Boolean>(KycModel.class, "mobileEditable");

  public static final b<Boolean> emailEditable =
      new b<Boolean>(KycModel.class, "emailEditable");

  /**
   * Same order as the columns of getCreationQuery.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, kyc, customerId, customerIdentifier, firstName, lastName, email, mobile, dob, emailOtpVerified, mobileOtpVerified, mobileEditable, emailEditable};

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b getProperty(String columnName) {
    // Case labels carry backticks, so only names that come back from this call in that form match.
    // Any other name throws.
    columnName = h.l.a.a.g.c.q(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`kyc`": {
        return kyc;
      }
      case "`customerId`": {
        return customerId;
      }
      case "`customerIdentifier`": {
        return customerIdentifier;
      }
      case "`firstName`": {
        return firstName;
      }
      case "`lastName`": {
        return lastName;
      }
      case "`email`": {
        return email;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`dob`": {
        return dob;
      }
      case "`emailOtpVerified`": {
        return emailOtpVerified;
      }
      case "`mobileOtpVerified`": {
        return mobileOtpVerified;
      }
      case "`mobileEditable`": {
        return mobileEditable;
      }
      case "`emailEditable`": {
        return emailEditable;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  // endregion Column Properties

  // region Autoincrement Fields

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(KycModel model) {
    return model.getId();
  }

  @Override
  public final void updateAutoIncrement(KycModel model, Number id) {
    // The key arrives as a Number and is narrowed to int to fit the id field.
    model.setId(id.intValue());
  }

  // endregion Autoincrement Fields

  // region Adapter Constructor

  public KycModel_Table(c databaseHolder){
    super(databaseHolder);
  }

  // endregion Adapter Constructor

  // region Create Table Statement

  @Override
  public final String getCreationQuery() {
    // The four flags are INTEGER columns holding 1 or 0; loadFromCursor reads NULL there as false.
    return "CREATE TABLE IF NOT EXISTS `KycModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `kyc` TEXT, `customerId` TEXT, `customerIdentifier` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `mobile` TEXT, `dob` TEXT, `emailOtpVerified` INTEGER, `mobileOtpVerified` INTEGER, `mobileEditable` INTEGER, `emailEditable` INTEGER)";
  }

  // endregion Create Table Statement

  // region Get Table Name

  @Override
  public final String getTableName() {
    return "`KycModel`";
  }

  // endregion Get Table Name

  // region New Instance Method

  @Override
  public final KycModel newInstance() {
    return new KycModel();
  }

  // endregion New Instance Method

  // region Insert Values

  @Override
  public final void bindToInsertValues(ContentValues values, KycModel model) {
    // id is left out so AUTOINCREMENT assigns it on insert; bindToContentValues adds it first when
    // needed.
    values.put("`kyc`", model.getKyc());
    values.put("`customerId`", model.getCustomerId());
    values.put("`customerIdentifier`", model.customerIdentifier);
    values.put("`firstName`", model.firstName);
    values.put("`lastName`", model.lastName);
    values.put("`email`", model.email);
    values.put("`mobile`", model.mobile);
    values.put("`dob`", model.dob);
    // Booleans are stored as 1 or 0 to fit the INTEGER flag columns.
    values.put("`emailOtpVerified`", model.emailOtpVerified  ? 1 : 0 );
    values.put("`mobileOtpVerified`", model.mobileOtpVerified  ? 1 : 0 );
    values.put("`mobileEditable`", model.mobileEditable  ? 1 : 0 );
    values.put("`emailEditable`", model.emailEditable  ? 1 : 0 );
  }

  /**
   * With start 0, positions 1 to 12 plus start fill the twelve placeholders of
   * getInsertStatementQuery. With start 1, from bindToStatement, they land on 2 to 13 of
   * getCompiledStatementQuery, after id at 1.
   */
  @Override
  public final void bindToInsertStatement(h.l.a.a.h.l.g_2 statement, KycModel model, int start) {
    statement.c(1 + start, model.getKyc());
    statement.c(2 + start, model.getCustomerId());
    statement.c(3 + start, model.customerIdentifier);
    statement.c(4 + start, model.firstName);
    statement.c(5 + start, model.lastName);
    statement.c(6 + start, model.email);
    statement.c(7 + start, model.mobile);
    statement.c(8 + start, model.dob);
    statement.v(9 + start, model.emailOtpVerified ? 1L : 0L);
    statement.v(10 + start, model.mobileOtpVerified  ? 1L : 0L);
    statement.v(11 + start, model.mobileEditable ? 1L : 0L);
    statement.v(12 + start, model.emailEditable ? 1L : 0L);
  }

  // endregion Insert Values

  // region Content Values

  @Override
  public final void bindToContentValues(ContentValues values, KycModel model) {
    values.put("`id`", model.getId());

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(h.l.a.a.h.l.g_2 statement, KycModel model) {
    statement.v(1, model.getId());

    // Start 1 shifts the insert values past id, which sits at position 1.
    bindToInsertStatement(statement, model, 1);
  }

  // endregion Content Values

  // region ExistenceCheck

  @Override
  public final boolean exists(KycModel model, i_2 wrapper) {
    // An id of 0 or below, such as the int default before insert, counts as no row, and the query
    // is skipped.
    return model.getId() > 0
    && p_2.c()
    .a(KycModel.class)
    .v(getPrimaryConditionClause(model))
    .e(wrapper);
  }

  // endregion ExistenceCheck

  // region Bind to DeleteStatement

  @Override
  public final void bindToDeleteStatement(h.l.a.a.h.l.g_2 statement, KycModel model) {
    statement.v(1, model.getId());
  }

  // endregion Bind to DeleteStatement

  // region Compiled Statement Queries

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `KycModel`(`id`,`kyc`,`customerId`,`customerIdentifier`,`firstName`,`lastName`,`email`,`mobile`,`dob`,`emailOtpVerified`,`mobileOtpVerified`,`mobileEditable`,`emailEditable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `KycModel`(`kyc`,`customerId`,`customerIdentifier`,`firstName`,`lastName`,`email`,`mobile`,`dob`,`emailOtpVerified`,`mobileOtpVerified`,`mobileEditable`,`emailEditable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  // endregion Compiled Statement Queries

  // region Update Statements

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `KycModel` SET `id`=?,`kyc`=?,`customerId`=?,`customerIdentifier`=?,`firstName`=?,`lastName`=?,`email`=?,`mobile`=?,`dob`=?,`emailOtpVerified`=?,`mobileOtpVerified`=?,`mobileEditable`=?,`emailEditable`=? WHERE `id`=?";
  }

  @Override
  public final void bindToUpdateStatement(h.l.a.a.h.l.g_2 statement, KycModel model) {
    // Positions 1 and 14 both take the same id, so the SET leaves the key unchanged and the WHERE
    // finds the row.
    statement.v(1, model.getId());
    statement.c(2, model.getKyc());
    statement.c(3, model.getCustomerId());
    statement.c(4, model.customerIdentifier);
    statement.c(5, model.firstName);
    statement.c(6, model.lastName);
    statement.c(7, model.email);
    statement.c(8, model.mobile);
    statement.c(9, model.dob);
    statement.v(10, model.emailOtpVerified  ? 1L : 0L);
    statement.v(11, model.mobileOtpVerified  ? 1L : 0L);
    statement.v(12, model.mobileEditable  ? 1L : 0L);
    statement.v(13, model.emailEditable  ? 1L : 0L);
    statement.v(14, model.getId());
  }

  // endregion Update Statements

  // region Load From Cursor Method

  @Override
  public final void loadFromCursor(j_2 cursor, KycModel model) {
    model.setId(cursor.f("id"));
    model.setKyc(cursor.q("kyc"));
    model.setCustomerId(cursor.q("customerId"));
    model.customerIdentifier = cursor.q("customerIdentifier");
    model.firstName = cursor.q("firstName");
    model.lastName = cursor.q("lastName");
    model.email = cursor.q("email");
    model.mobile = cursor.q("mobile");
    model.dob = cursor.q("dob");

    // A missing column (-1) or a NULL value leaves the flag false instead of failing the load.
    int columnIndexEmailOtpVerified = cursor.getColumnIndex("emailOtpVerified");
    if (columnIndexEmailOtpVerified != -1 && !cursor.isNull(columnIndexEmailOtpVerified)) {
        model.emailOtpVerified = cursor.b(columnIndexEmailOtpVerified);
    } else {
      model.emailOtpVerified = false;
    }
    int columnIndexMobileOtpVerified = cursor.getColumnIndex("mobileOtpVerified");
    if (columnIndexMobileOtpVerified != -1 && !cursor.isNull(columnIndexMobileOtpVerified)) {
        model.mobileOtpVerified = cursor.b(columnIndexMobileOtpVerified);
    } else {
      model.mobileOtpVerified = false;
    }

    int columnIndexMobileEditable = cursor.getColumnIndex("mobileEditable");
    if (columnIndexMobileEditable != -1 && !cursor.isNull(columnIndexMobileEditable)) {
      model.mobileEditable = cursor.b(columnIndexMobileEditable);
    } else {
      model.mobileEditable = false;
    }

    int columnIndexEmailEditable = cursor.getColumnIndex("emailEditable");
    if (columnIndexEmailEditable != -1 && !cursor.isNull(columnIndexEmailEditable)) {
      model.emailEditable = cursor.b(columnIndexEmailEditable);
    } else {
      model.emailEditable = false;
    }
  }

  // endregion Load From Cursor Method
}
