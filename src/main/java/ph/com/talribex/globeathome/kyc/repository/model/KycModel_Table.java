/*
 * Maps KycModel objects to and from the SQLite table `KycModel` through DBFlow's ModelAdapter.
 * Typed column properties feed query building, and the SQL strings define how the table is
 * created, inserted into and updated. Each bind method writes model fields to ContentValues or to
 * statement placeholders in the same column order as those strings, and loadFromCursor reads a row
 * back into a model. The integer id is the autoincrement primary key: the plain insert leaves it
 * to SQLite, while updates, deletes and exists locate the row by it. The four boolean fields
 * travel as INTEGER 1 or 0.
 */
package ph.com.talribex.globeathome.kyc.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class KycModel_Table extends ModelAdapter<KycModel> {

// region Return Class

  @Override
  public final Class<KycModel> getModelClass() {
    return KycModel.class;
  }

  // endregion Return Class

  // region Get Primary Key Clause

  @Override
  public final OperatorGroup getPrimaryConditionClause(KycModel model) {
    // Builds the WHERE condition `id` equal to the model's id, so the id alone identifies a row;
    // exists below uses this clause.
    OperatorGroup clause = OperatorGroup.clause();

    clause.and(id.eq(model.getId()));

    return clause;
  }

  // endregion Get Primary Key Clause

  // region Column Properties

  public static final Property<Integer> id =
      new Property<Integer>(KycModel.class, "id");

  public static final Property<String> kyc =
      new Property<String>(KycModel.class, "kyc");

  public static final Property<String> customerId =
      new Property<String>(KycModel.class, "customerId");

  public static final Property<String> customerIdentifier =
      new Property<String>(KycModel.class, "customerIdentifier");

  public static final Property<String> firstName =
      new Property<String>(KycModel.class, "firstName");

  public static final Property<String> lastName =
      new Property<String>(KycModel.class, "lastName");

  public static final Property<String> email =
      new Property<String>(KycModel.class, "email");

  public static final Property<String> mobile =
      new Property<String>(KycModel.class, "mobile");

  public static final Property<String> dob =
      new Property<String>(KycModel.class, "dob");

  public static final Property<Boolean> emailOtpVerified =
      new Property<Boolean>(KycModel.class, "emailOtpVerified");

  public static final Property<Boolean> mobileOtpVerified =
      new Property<Boolean>(KycModel.class, "mobileOtpVerified");

  public static final Property<Boolean> mobileEditable =
      new Property<Boolean>(KycModel.class, "mobileEditable");

  public static final Property<Boolean> emailEditable =
      new Property<Boolean>(KycModel.class, "emailEditable");

  /**
   * Lists the columns with id first, in the same order as the CREATE TABLE statement and the full
   * insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, kyc, customerId, customerIdentifier, firstName, lastName, email, mobile, dob, emailOtpVerified, mobileOtpVerified, mobileEditable, emailEditable};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "email" and "`email`" both become "`email`"
    // and reach the same case; matching is case-sensitive.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
        // Any other name, such as a column of another table, ends in an exception rather than a
        // null result.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  // endregion Column Properties

  // region Autoincrement Fields

  @Override
  public final String getAutoIncrementingColumnName() {
    // The column name is returned without backticks, unlike getTableName.
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(KycModel model) {
    return model.getId();
  }

  @Override
  public final void updateAutoIncrement(KycModel model, Number id) {
    // The library hands over the new row id as a Number, and intValue narrows it to the int that
    // setId takes.
    model.setId(id.intValue());
  }

  // endregion Autoincrement Fields

  // region Adapter Constructor

  public KycModel_Table(DatabaseDefinition databaseHolder){
    super(databaseHolder);
  }

  // endregion Adapter Constructor

  // region Create Table Statement

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there; the four boolean fields
    // are INTEGER columns holding 1 or 0, and every string field, dob included, is TEXT.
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
    // Returns an empty model that rows can be loaded into.
    return new KycModel();
  }

  // endregion New Instance Method

  // region Insert Values

  @Override
  public final void bindToInsertValues(ContentValues values, KycModel model) {
    // The id is left out so SQLite assigns it through AUTOINCREMENT; keys carry backticks like the
    // column names in the SQL strings.
    values.put("`kyc`", model.getKyc());
    values.put("`customerId`", model.getCustomerId());
    values.put("`customerIdentifier`", model.customerIdentifier);
    values.put("`firstName`", model.firstName);
    values.put("`lastName`", model.lastName);
    values.put("`email`", model.email);
    values.put("`mobile`", model.mobile);
    values.put("`dob`", model.dob);
    // Booleans become 1 or 0 to fit the INTEGER columns, and loadFromCursor turns them back into
    // booleans.
    values.put("`emailOtpVerified`", model.emailOtpVerified  ? 1 : 0 );
    values.put("`mobileOtpVerified`", model.mobileOtpVerified  ? 1 : 0 );
    values.put("`mobileEditable`", model.mobileEditable  ? 1 : 0 );
    values.put("`emailEditable`", model.emailEditable  ? 1 : 0 );
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, KycModel model, int start) {
    // Positions are offset by start: with start 0 the twelve values fill getInsertStatementQuery's
    // placeholders, and with start 1 from bindToStatement, kyc lands on 2 and emailEditable on 13,
    // after the id.
    statement.bindStringOrNull(1 + start, model.getKyc());
    statement.bindStringOrNull(2 + start, model.getCustomerId());
    statement.bindStringOrNull(3 + start, model.customerIdentifier);
    statement.bindStringOrNull(4 + start, model.firstName);
    statement.bindStringOrNull(5 + start, model.lastName);
    statement.bindStringOrNull(6 + start, model.email);
    statement.bindStringOrNull(7 + start, model.mobile);
    statement.bindStringOrNull(8 + start, model.dob);
    statement.bindLong(9 + start, model.emailOtpVerified ? 1L : 0L);
    statement.bindLong(10 + start, model.mobileOtpVerified  ? 1L : 0L);
    statement.bindLong(11 + start, model.mobileEditable ? 1L : 0L);
    statement.bindLong(12 + start, model.emailEditable ? 1L : 0L);
  }

  // endregion Insert Values

  // region Content Values

  @Override
  public final void bindToContentValues(ContentValues values, KycModel model) {
    // Unlike bindToInsertValues, the id is included so the values describe the full row with its
    // key.
    values.put("`id`", model.getId());

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, KycModel model) {
    // The id takes placeholder 1 of getCompiledStatementQuery, so the remaining fields are bound
    // with start 1 to follow its column order.
    statement.bindLong(1, model.getId());

    bindToInsertStatement(statement, model, 1);
  }

  // endregion Content Values

  // region ExistenceCheck

  @Override
  public final boolean exists(KycModel model, DatabaseWrapper wrapper) {
    // An id of zero or below short-circuits to false without a query; otherwise a count query with
    // the primary key clause asks whether a row with that id is stored.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(KycModel.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  // endregion ExistenceCheck

  // region Bind to DeleteStatement

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, KycModel model) {
    // Only the id is bound, at position 1, as the single key of the delete.
    statement.bindLong(1, model.getId());
  }

  // endregion Bind to DeleteStatement

  // region Compiled Statement Queries

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders including id, filled by bindToStatement.
    return "INSERT INTO `KycModel`(`id`,`kyc`,`customerId`,`customerIdentifier`,`firstName`,`lastName`,`email`,`mobile`,`dob`,`emailOtpVerified`,`mobileOtpVerified`,`mobileEditable`,`emailEditable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Twelve placeholders without id, matching bindToInsertStatement's positions when start is 0,
    // so SQLite picks the id.
    return "INSERT INTO `KycModel`(`kyc`,`customerId`,`customerIdentifier`,`firstName`,`lastName`,`email`,`mobile`,`dob`,`emailOtpVerified`,`mobileOtpVerified`,`mobileEditable`,`emailEditable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  // endregion Compiled Statement Queries

  // region Update Statements

  @Override
  public final String getUpdateStatementQuery() {
    // The id appears twice, in SET at position 1 and in WHERE at position 14.
    return "UPDATE `KycModel` SET `id`=?,`kyc`=?,`customerId`=?,`customerIdentifier`=?,`firstName`=?,`lastName`=?,`email`=?,`mobile`=?,`dob`=?,`emailOtpVerified`=?,`mobileOtpVerified`=?,`mobileEditable`=?,`emailEditable`=? WHERE `id`=?";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, KycModel model) {
    // Both id bindings use the same value, so the row is found by its id and keeps it; for id 7,
    // positions 1 and 14 both get 7.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getKyc());
    statement.bindStringOrNull(3, model.getCustomerId());
    statement.bindStringOrNull(4, model.customerIdentifier);
    statement.bindStringOrNull(5, model.firstName);
    statement.bindStringOrNull(6, model.lastName);
    statement.bindStringOrNull(7, model.email);
    statement.bindStringOrNull(8, model.mobile);
    statement.bindStringOrNull(9, model.dob);
    statement.bindLong(10, model.emailOtpVerified  ? 1L : 0L);
    statement.bindLong(11, model.mobileOtpVerified  ? 1L : 0L);
    statement.bindLong(12, model.mobileEditable  ? 1L : 0L);
    statement.bindLong(13, model.emailEditable  ? 1L : 0L);
    statement.bindLong(14, model.getId());
  }

  // endregion Update Statements

  // region Load From Cursor Method

  @Override
  public final void loadFromCursor(FlowCursor cursor, KycModel model) {
    // getIntOrDefault and getStringOrDefault give 0 or null when the column is missing from the
    // cursor or holds NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setKyc(cursor.getStringOrDefault("kyc"));
    model.setCustomerId(cursor.getStringOrDefault("customerId"));
    model.customerIdentifier = cursor.getStringOrDefault("customerIdentifier");
    model.firstName = cursor.getStringOrDefault("firstName");
    model.lastName = cursor.getStringOrDefault("lastName");
    model.email = cursor.getStringOrDefault("email");
    model.mobile = cursor.getStringOrDefault("mobile");
    model.dob = cursor.getStringOrDefault("dob");

    // Each boolean is read by index: a column absent from the cursor (index -1) or holding NULL
    // gives false, otherwise getBoolean converts the stored value.
    int columnIndexEmailOtpVerified = cursor.getColumnIndex("emailOtpVerified");
    if (columnIndexEmailOtpVerified != -1 && !cursor.isNull(columnIndexEmailOtpVerified)) {
        model.emailOtpVerified = cursor.getBoolean(columnIndexEmailOtpVerified);
    } else {
      model.emailOtpVerified = false;
    }
    int columnIndexMobileOtpVerified = cursor.getColumnIndex("mobileOtpVerified");
    if (columnIndexMobileOtpVerified != -1 && !cursor.isNull(columnIndexMobileOtpVerified)) {
        model.mobileOtpVerified = cursor.getBoolean(columnIndexMobileOtpVerified);
    } else {
      model.mobileOtpVerified = false;
    }

    int columnIndexMobileEditable = cursor.getColumnIndex("mobileEditable");
    if (columnIndexMobileEditable != -1 && !cursor.isNull(columnIndexMobileEditable)) {
      model.mobileEditable = cursor.getBoolean(columnIndexMobileEditable);
    } else {
      model.mobileEditable = false;
    }

    int columnIndexEmailEditable = cursor.getColumnIndex("emailEditable");
    if (columnIndexEmailEditable != -1 && !cursor.isNull(columnIndexEmailEditable)) {
      model.emailEditable = cursor.getBoolean(columnIndexEmailEditable);
    } else {
      model.emailEditable = false;
    }
  }

  // endregion Load From Cursor Method
}
