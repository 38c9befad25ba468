-- Sample payload database for the payload server stand-in (stubs/payload_server.py)
-- Tables and columns as PayloadDatabase and the models read them. List columns hold comma-separated ids.
CREATE TABLE Category (id INTEGER PRIMARY KEY, sortId INTEGER, name TEXT, appIcon TEXT, brochures TEXT, catalogs TEXT, manuals TEXT, manualsGrouped TEXT, videos TEXT, instrumentSets TEXT);
CREATE TABLE Catalog (id INTEGER PRIMARY KEY, sortId INTEGER, name TEXT, thumbnail_210 TEXT, searchIndexes TEXT, uploadTimestamp INTEGER, appIcon TEXT, thumbedDocument TEXT);
CREATE TABLE CatalogSection (id INTEGER PRIMARY KEY, sortId INTEGER, catalog INTEGER, name TEXT, firstPage INTEGER, lastPage INTEGER, thumbedDocument TEXT);
CREATE TABLE Brochure (id INTEGER PRIMARY KEY, sortId INTEGER, name TEXT, hasFlagNew TEXT, thumbnail_210 TEXT, searchIndexes TEXT, uploadTimestamp TEXT, thumbedDocument TEXT);
CREATE TABLE ThumbedDocument (subject TEXT, page INTEGER, fileName TEXT);
CREATE TABLE SearchIndex (id INTEGER PRIMARY KEY, sortId INTEGER, parent TEXT, page INTEGER, content TEXT);
CREATE TABLE Article (id INTEGER PRIMARY KEY, sortId INTEGER, number TEXT, descriptionDE TEXT, descriptionEN TEXT);
CREATE TABLE ArticleReference (id INTEGER PRIMARY KEY, articleNumber TEXT, company INTEGER, number TEXT, public INTEGER);
CREATE TABLE InstrumentSet (id INTEGER PRIMARY KEY, sortId INTEGER, name TEXT);
CREATE TABLE InstrumentSetBundle (instrumentSet INTEGER, amount INTEGER, artNr TEXT, sortId INTEGER);
CREATE TABLE Video (id INTEGER PRIMARY KEY, sortId INTEGER, name TEXT, file TEXT, thumbnail TEXT);
CREATE TABLE Certificate (id INTEGER PRIMARY KEY, sortId INTEGER, name TEXT, file TEXT, thumbnail TEXT);
CREATE TABLE ManualGroup (id INTEGER PRIMARY KEY, sortId INTEGER, name_en TEXT, name_de TEXT);
INSERT INTO Category VALUES
(1, 1, 'Surgical Instruments', '/uploads/icons/category-1.png', '1,,2', '1,2', '1', '1,2', '1,2', '1,2'),
(2, 2, 'Forceps', '/uploads/icons/category-2.png', '1', '2', '', '', '2', '3'),
(3, 3, 'Care Products', '/uploads/icons/category-3.png', '3', '', '2', '2', '3', '');
INSERT INTO Catalog VALUES
(1, 1, 'Main Catalog', '/uploads/thumbs/catalog-1.png', '8,9,10', 1700000000, '/uploads/icons/catalog-1.png', 'catalog-1'),
(2, 2, 'Forceps Catalog', '/uploads/thumbs/catalog-2.png', '11,12', 1700100000, '/uploads/icons/catalog-2.png', 'catalog-2');
INSERT INTO CatalogSection VALUES
(1, 1, 1, 'Forceps', 1, 3, 'section-1'),
(2, 2, 1, 'Scissors', 4, 5, 'section-2'),
(3, 3, 1, 'Care', 6, 7, 'section-3');
INSERT INTO Brochure VALUES
(1, 1, 'Forceps Brochure', '1', '/uploads/thumbs/brochure-1.png', '1,2,3', '1700000000', 'brochure-1'),
(2, 2, 'Scissors Brochure', '0', '/uploads/thumbs/brochure-2.png', '4,5,6', '1700000000', 'brochure-2'),
(3, 3, 'Care Brochure', '0', '/uploads/thumbs/brochure-3.png', '7', '1700100000', 'brochure-3');
INSERT INTO ThumbedDocument VALUES
('section-1', 0, '/uploads/pages/section-1-0.png'), ('section-1', 1, '/uploads/pages/section-1-1.png'), ('section-1', 2, '/uploads/pages/section-1-2.png'),
('section-2', 0, '/uploads/pages/section-2-0.png'), ('section-2', 1, '/uploads/pages/section-2-1.png'),
('section-3', 0, '/uploads/pages/section-3-0.png'), ('section-3', 1, '/uploads/pages/section-3-1.png'),
('catalog-2', 0, '/uploads/pages/catalog-2-0.png'), ('catalog-2', 1, '/uploads/pages/catalog-2-1.png'), ('catalog-2', 2, '/uploads/pages/catalog-2-2.png'), ('catalog-2', 3, '/uploads/pages/catalog-2-3.png'),
('brochure-1', 0, '/uploads/pages/brochure-1-0.png'), ('brochure-1', 1, '/uploads/pages/brochure-1-1.png'), ('brochure-1', 2, '/uploads/pages/brochure-1-2.png'),
('brochure-2', 0, '/uploads/pages/brochure-2-0.png'), ('brochure-2', 1, '/uploads/pages/brochure-2-1.png'), ('brochure-2', 2, '/uploads/pages/brochure-2-2.png'),
('brochure-3', 0, '/uploads/pages/brochure-3-0.png'), ('brochure-3', 1, '/uploads/pages/brochure-3-1.png'), ('brochure-3', 2, '/uploads/pages/brochure-3-2.png');
INSERT INTO SearchIndex VALUES
(1, 1, 'Brochure-1', 0, 'Forceps overview 10-100-15 10-100-18'),
(2, 2, 'Brochure-1', 1, 'Forceps anatomical 10-100-15'),
(3, 3, 'Brochure-1', 2, 'Needle holder 20-200-05'),
(4, 4, 'Brochure-2', 0, 'Scissors curved 10-200-05'),
(5, 5, 'Brochure-2', 1, 'Scissors straight'),
(6, 6, 'Brochure-2', 2, 'Scissors and Forceps 10-200-05 10-100-18'),
(7, 7, 'Brochure-3', 1, 'Care oil 30-400-01'),
(8, 8, 'Catalog-1', 0, 'Forceps 10-100-15'),
(9, 9, 'Catalog-1', 4, 'Scissors 10-200-05'),
(10, 10, 'Catalog-1', 6, 'Care oil 30-400-01'),
(11, 11, 'Catalog-2', 1, 'Forceps 10-100-18 Needle holder 20-200-05'),
(12, 12, 'Catalog-2', 3, 'Forceps surgical 10-100-18');
INSERT INTO Article VALUES
(1, 1, '10-100-15', 'Pinzette, anatomisch', 'Forceps, anatomical'),
(2, 2, '10-100-18', 'Pinzette, chirurgisch', 'Forceps, surgical'),
(3, 3, '10-200-05', 'Schere, gebogen', 'Scissors, curved'),
(4, 4, '20-200-05', 'Nadelhalter', 'Needle holder'),
(5, 5, '30-400-01', 'Pflegeöl', 'Care oil'),
(6, 6, '40-500-20', 'Sterilcontainer', 'Sterile container');
INSERT INTO ArticleReference VALUES
(1, '10-100-15', 1, 'REF-10-100-15', 1),
(2, '10-100-18', 2, 'REF-10-100-18', 1),
(3, '10-100-15', 3, 'HID-10-100-15', 0),
(4, '20-200-05', 1, 'REF-20-200-05', 1);
INSERT INTO InstrumentSet VALUES
(1, 1, 'Basic Set'),
(2, 2, 'Forceps Set'),
(3, 3, 'Care Set');
INSERT INTO InstrumentSetBundle VALUES
(1, 1, '10-100-15', 1), (1, 2, '10-200-05', 2), (1, 5, '20-200-05', 3),
(2, 2, '10-100-15', 1), (2, 3, '10-100-18', 2),
(3, 1, '30-400-01', 1), (3, 4, '40-500-20', 2);
INSERT INTO Video VALUES
(1, 1, 'Company Introduction', '/uploads/videos/intro.mp4', '/uploads/videos/intro.png'),
(2, 2, 'Forceps Handling', '/uploads/videos/intro.mp4', '/uploads/videos/forceps.png'),
(3, 3, 'Instrument Care', '/uploads/videos/intro.mp4', '/uploads/videos/care.png');
INSERT INTO Certificate VALUES
(1, 1, 'ISO 13485', '/uploads/certificates/iso-13485.png', '/uploads/certificates/iso-13485-thumb.png'),
(2, 2, 'CE Certificate', '/uploads/certificates/ce.png', '/uploads/certificates/ce-thumb.png');
INSERT INTO ManualGroup VALUES
(1, 1, 'Operating Manuals', 'Gebrauchsanweisungen'),
(2, 2, 'Care Instructions', 'Pflegeanleitungen');
